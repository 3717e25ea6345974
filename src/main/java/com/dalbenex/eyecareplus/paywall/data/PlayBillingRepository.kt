package com.dalbenex.eyecareplus.paywall.data

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Reads the subscriptions Play Billing reports for this user.
 */
class PlayBillingRepository(context: Context) : BillingRepository {
    private val client = BillingClient.newBuilder(context)
        .setListener { _, _ -> }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    override suspend fun queryPurchases(): List<Purchase>? = suspendCancellableCoroutine { cont ->
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode != 0) {
                    cont.resume(null)
                    return
                }
                val params = QueryPurchasesParams.newBuilder().setProductType("subs").build()
                client.queryPurchasesAsync(params) { queryResult, purchases ->
                    cont.resume(if (queryResult.responseCode == 0) purchases else null)
                }
            }

            override fun onBillingServiceDisconnected() {
                if (cont.isActive) cont.resume(null)
            }
        })
    }
}
