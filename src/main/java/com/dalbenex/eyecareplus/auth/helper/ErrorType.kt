/*
 * Where an auth error is shown: on the input field or as a toast.
 */
package com.dalbenex.eyecareplus.auth.helper

enum class ErrorType {
    FIELD_ERROR,
    TOAST_ERROR
}
