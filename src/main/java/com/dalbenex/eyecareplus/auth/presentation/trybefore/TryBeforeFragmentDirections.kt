/*
 * Offers the two navigation actions out of the try-before screen: a plain action to the progress
 * screen with no arguments, and the shared no-connection action taken from
 * AuthNavigationDirections.
 */
package com.dalbenex.eyecareplus.auth.presentation.trybefore

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.AuthNavigationDirections
import com.dalbenex.eyecareplus.R

class TryBeforeFragmentDirections private constructor() {
  companion object {
    fun actionTryBeforeFragmentToProgressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tryBeforeFragment_to_progressFragment)

    fun actionGlobalFragmentNoConnection(): NavDirections =
        AuthNavigationDirections.actionGlobalFragmentNoConnection()
  }
}
