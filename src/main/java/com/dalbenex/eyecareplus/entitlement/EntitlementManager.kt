package com.dalbenex.eyecareplus.entitlement

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.PurchaseUtils

/**
 * Whether the user is subscribed, as far as the purchases Play Billing reports tell: null until
 * the first purchase list arrives.
 */
object EntitlementManager {
    private val subscribed = MutableStateFlow<Boolean?>(null)

    fun isSubscribed(): Boolean? = subscribed.value

    /**
     * A null list (billing not answering) leaves the state as it was.
     */
    fun updatePurchases(purchases: List<Purchase>?, isSubscriptionActive: Boolean) {
        if (purchases != null) subscribed.value = isSubscriptionActive || PurchaseUtils.hasActive(purchases)
    }

    /**
     * Waits until the state is known, at most timeoutMs.
     */
    suspend fun awaitEntitlement(timeoutMs: Long) {
        withTimeoutOrNull(timeoutMs) { subscribed.first { it != null } }
    }
}
