/*
 * Queries purchases, passes them to EntitlementManager, stores PurchaseUtils.hasActive in
 * SessionManager.isSubscribed, then proceeds.
 */
package com.dalbenex.eyecareplus.splash

import com.dalbenex.eyecareplus.entitlement.EntitlementManager

import com.dalbenex.eyecareplus.app.SessionManager
import unnamed.PurchaseUtils

internal suspend fun SplashViewModel.getPurchases() {
    val purchases = billingRepository.queryPurchases()
    // Feed the purchases into EntitlementManager
    EntitlementManager.updatePurchases(purchases, isSubscriptionActive = false)
    val isPurchased = purchases?.let { PurchaseUtils.hasActive(it) }
    // A null purchase list leaves isSubscribed as it was.
    if (isPurchased != null) {
        SessionManager.isSubscribed = isPurchased
    }

    // Proceeds only if isNavigated was still false.
    if (isNavigated.compareAndSet(false, true)) proceed()
}
