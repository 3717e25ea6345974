/*
 * Runs a Facebook login from a fragment and reports the outcome through one callback: the access
 * token string on success, or null on cancel or error. The callback is registered on the login
 * manager before the login screen is launched, so a listener is in place when the result arrives.
 */
package com.dalbenex.eyecareplus.auth

import android.util.Log
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class FacebookAuth(private val authFragment: Fragment) {
    private var fbCallbackManager = CallbackManager.Factory.create()
    private var fbLoginManager = LoginManager.getInstance()
    private var fbPermissions = listOf("email", "public_profile")

    fun login(result: (String?) -> Unit) {
        fbLoginManager.registerCallback(fbCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                result(loginResult.accessToken.token)
            }

            override fun onCancel() {
                Log.e("TAG", "facebook:onCancel")
                result(null)
            }

            override fun onError(error: FacebookException) {
                Log.e("TAG", "facebook:onError", error)
                result(null)
            }
        })
        // The same callback manager is passed here and to registerCallback, which ties this
        // login's result to the callback above.
        fbLoginManager.logInWithReadPermissions(authFragment, fbCallbackManager, fbPermissions)
    }

    fun logOut() = fbLoginManager.logOut()
}
