/*
 * Builds the NavDirections the auth fragment uses to leave or reopen itself, each pairing an
 * action id with a Bundle of arguments. Actions with arguments use private data classes that
 * rebuild their bundle on every read of arguments. The no-argument action uses
 * ActionOnlyNavDirections, and the no-connection action is taken from AuthNavigationDirections.
 */
package com.dalbenex.eyecareplus.auth.presentation.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.AuthNavigationDirections
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.model.AuthType
import java.io.Serializable

class AuthFragmentDirections private constructor() {
    /**
     * Targets the auth fragment itself; as a data class, two actions with the same authType
     * compare equal.
     */
    private data class ActionAuthFragmentToAuthFragment(
        val authType: AuthType
    ) : NavDirections {
        override val actionId: Int = R.id.action_authFragment_to_authFragment
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AuthType::class.java)) {
                    result.putParcelable("authType", this.authType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthType::class.java)) {
                    result.putSerializable("authType", this.authType as Serializable)
                } else {
                    throw UnsupportedOperationException(AuthType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionAuthFragmentToWebViewFragment(
        val url: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_authFragment_to_webViewFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                return result
            }
    }

    companion object {
        /**
         * Only these factories are public, while the action classes stay private.
         */
        fun actionAuthFragmentToWebViewFragment(url: String): NavDirections = ActionAuthFragmentToWebViewFragment(url)

        fun actionAuthFragmentToAuthFragment(authType: AuthType): NavDirections = ActionAuthFragmentToAuthFragment(authType)

        fun actionAuthFragmentToTryBeforeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_authFragment_to_tryBeforeFragment)

        fun actionGlobalFragmentNoConnection(): NavDirections = AuthNavigationDirections.actionGlobalFragmentNoConnection()
    }
}
