/*
 * Declares two error kinds, FIELD_ERROR and TOAST_ERROR, with no attached data.
 */
package com.dalbenex.eyecareplus.auth;

public enum ErrorType {
    FIELD_ERROR,TOAST_ERROR
}
