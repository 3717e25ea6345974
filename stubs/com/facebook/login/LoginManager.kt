// Stand-in for facebook-common's LoginManager (its login opens Facebook's own activity, which cannot
// complete here): a login succeeds at once with an access token for the stand-in's account, whose token is
// the account's email (the Firebase Auth stand-in signs that account in). logOut forgets nothing.
package com.facebook.login

import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class LoginManager private constructor() {
    private var callback: FacebookCallback<LoginResult>? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        this.callback = callback
    }

    fun logInWithReadPermissions(fragment: Fragment, callbackManager: CallbackManager, permissions: Collection<String>) {
        val token = AccessToken(account, "stand-in-app", account, permissions, null, null, null, null, null, null)
        callback?.onSuccess(LoginResult(token, null, permissions.toSet(), emptySet()))
    }

    fun logOut() = Unit

    companion object {
        /** The Facebook account a login signs in. */
        @JvmStatic
        var account = "facebook.user@example.com"

        private val shared by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager = shared
    }
}
