package com.dalbenex.eyecareplus.auth.helper

import android.content.Context
import android.util.Log
import com.dalbenex.eyecareplus.R
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.crashlytics.FirebaseCrashlytics

object AuthErrorHandler {
    /**
     * Maps an auth failure to a display target, a message and an analytics code. Only invalid
     * credentials go to the field. Unmapped failures get the general message and are reported to
     * Crashlytics, so expected auth failures do not reach crash reports.
     */
    fun propagateError(context: Context, exception: Exception?): Triple<ErrorType, String, String> =
        when (exception) {
            is FirebaseAuthInvalidCredentialsException -> {
                Triple(ErrorType.FIELD_ERROR, context.getString(R.string.auth_error_invalid_credentials), "invalid_credentials")
            }
            is FirebaseTooManyRequestsException -> {
                Triple(ErrorType.TOAST_ERROR, context.getString(R.string.auth_error_too_many_attempts), "too_many_attempts")
            }
            is FirebaseAuthUserCollisionException -> {
                Triple(ErrorType.TOAST_ERROR, context.getString(R.string.auth_error_user_collision), "user_collision")
            }
            else -> {
                if (exception != null) {
                    Log.e("AuthErrorHandler", "Unmapped auth exception: ${exception.javaClass.simpleName}: ${exception.message}", exception)
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
                Triple(ErrorType.TOAST_ERROR, context.getString(R.string.auth_error_general), "general")
            }
        }
}
