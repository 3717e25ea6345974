package com.dalbenex.eyecareplus.paywall.data

import com.android.billingclient.api.Purchase

interface BillingRepository {
    /**
     * The user's subscription purchases, or null when billing does not answer.
     */
    suspend fun queryPurchases(): List<Purchase>?
}
