/*
 * Exposes the global no-connection navigation action for this fragment by delegating to the auth
 * graph's directions.
 */
package com.dalbenex.eyecareplus.ui.webview

import androidx.navigation.NavDirections
import com.dalbenex.eyecareplus.AuthNavigationDirections

/**
 * The private constructor leaves only the companion call usable.
 */
class WebViewFragmentDirections private constructor() {
    companion object {
        fun actionGlobalFragmentNoConnection(): NavDirections = AuthNavigationDirections.actionGlobalFragmentNoConnection()
    }
}
