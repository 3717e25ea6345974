package com.dalbenex.eyecareplus.splash

import com.dalbenex.eyecareplus.entitlement.EntitlementManager

/**
 * Any outcome of the wait leads to proceed() unless the wait throws.
 */
internal suspend fun SplashViewModel.awaitServerEntitlement() {
    // Wait for the server entitlement (up to 7000 ms), then continue.
    EntitlementManager.awaitEntitlement(7000)
    proceed()
}
