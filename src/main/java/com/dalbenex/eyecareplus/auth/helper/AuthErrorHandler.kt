package com.dalbenex.eyecareplus.auth.helper

import android.content.Context
import com.dalbenex.eyecareplus.R
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException

object AuthErrorHandler {
    /**
     * Maps an auth failure to a display target and a message. Only invalid credentials go to the
     * field. A null or unrecognised exception uses its localizedMessage, else the general error
     * string.
     */
    fun propagateError(context: Context, exception: Exception?): Pair<ErrorType, String> =
        when (exception) {
            is FirebaseAuthInvalidCredentialsException -> {
                ErrorType.FIELD_ERROR to context.getString(R.string.auth_error_invalid_credentials)
            }
            is FirebaseTooManyRequestsException -> {
                ErrorType.TOAST_ERROR to context.getString(R.string.auth_error_too_many_attempts)
            }
            is FirebaseAuthUserCollisionException -> {
                ErrorType.TOAST_ERROR to context.getString(R.string.auth_error_user_collision)
            }
            else -> {
                ErrorType.TOAST_ERROR to (exception?.localizedMessage ?: context.getString(R.string.auth_error_general))
            }
        }
}
