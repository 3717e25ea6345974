/*
 * Exposes the global navigation action to the no-connection fragment by delegating to
 * AuthNavigationDirections.
 */
package com.dalbenex.eyecareplus.connection.ui

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.AuthNavigationDirections

class NoConnectionFragmentDirections private constructor() {
    companion object {
        fun actionGlobalFragmentNoConnection(): NavDirections = AuthNavigationDirections.actionGlobalFragmentNoConnection()
    }
}
