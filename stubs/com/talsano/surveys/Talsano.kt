// Stand-in for the in-app surveys SDK's facade (not available): the screens report entering and leaving; no survey is shown.
package com.talsano.surveys

object Talsano {
    fun enterScreen(screen: String) {}

    fun leaveScreen(screen: String) {}
}
