/*
 * Supplies one argument-free navigation direction that sends the auth graph to the no-connection
 * destination.
 */
package com.dalbenex.eyecareplus

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AuthNavigationDirections private constructor() {
  companion object {
    fun actionGlobalFragmentNoConnection(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_no_connection)
  }
}
