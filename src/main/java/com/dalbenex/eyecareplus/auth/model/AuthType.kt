/*
 * Whether the auth screen runs as registration or as login.
 */
package com.dalbenex.eyecareplus.auth.model

enum class AuthType {
    REGISTRATION,
    LOGIN
}
