/*
 * Builds the navigation actions that leave the progress screen. One carries an AuthType to the
 * auth screen, and the other reuses the shared no-connection action. The private data class packs
 * its argument into a Bundle only when navigation reads the arguments.
 */
package com.dalbenex.eyecareplus.auth.presentation.progress

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.AuthNavigationDirections
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.model.AuthType
import java.io.Serializable

class ProgressFragmentDirections private constructor() {
  private data class ActionProgressFragmentToAuthFragment(
    val authType: AuthType
  ) : NavDirections {
    override val actionId: Int = R.id.action_progressFragment_to_authFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on AuthType's class at runtime, so a type that is neither Parcelable nor
        // Serializable fails only here, when the arguments are read, and not when the action is
        // built.
        if (Parcelable::class.java.isAssignableFrom(AuthType::class.java)) {
          result.putParcelable("authType", this.authType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthType::class.java)) {
          result.putSerializable("authType", this.authType as Serializable)
        } else {
          throw UnsupportedOperationException(AuthType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionProgressFragmentToAuthFragment(authType: AuthType): NavDirections =
        ActionProgressFragmentToAuthFragment(authType)

    fun actionGlobalFragmentNoConnection(): NavDirections =
        AuthNavigationDirections.actionGlobalFragmentNoConnection()
  }
}
