package com.dalbenex.eyecareplus.entitlement

import com.android.billingclient.api.Purchase

/**
 * EntitlementSource under the name the start path, receivers and feed use.
 */
object EntitlementManager {
    /** The current access decision; null while it is not known yet. */
    @JvmStatic
    fun isSubscribed(): Boolean? = EntitlementSource.currentEntitlement()

    @JvmStatic
    fun getEffectiveEntitlement(): Boolean? = EntitlementSource.currentEntitlement()

    /** Waits up to [timeoutMillis] for the server's first answer; false at the deadline. */
    suspend fun awaitEntitlement(timeoutMillis: Long): Boolean = EntitlementSource.awaitServerAnswer(timeoutMillis)

    /** Hands Play's purchases on; isSubscriptionActive forces a new server check of the current one. */
    fun updatePurchases(purchases: List<Purchase>?, isSubscriptionActive: Boolean) =
        EntitlementSource.onPurchasesUpdated(purchases, isSubscriptionActive)

    /** The cached answer for the uid, or null when there is none still valid. */
    @JvmStatic
    fun hasEntitlement(uid: String): Boolean? = EntitlementSource.getCachedEntitlement(uid)

    @JvmStatic
    fun isEntitled(uid: String): Boolean? = EntitlementSource.getCachedEntitlement(uid)
}
