// Stand-in for the in-app surveys SDK's survey presenter (not available): closing a survey has nothing to close.
package com.talsano.surveys.presentation.base

class a {
    fun a(z: Boolean) {}
}
