package com.dalbenex.eyecareplus.paywall.presentation

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/** Hands Play's purchase updates, after the repository has handled them, to the paywall's view model. */
class PaywallPurchaseListener(private val viewModel: PaywallViewModel) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        viewModel.onPurchasesUpdated(billingResult.responseCode, billingResult.debugMessage, purchases)
    }
}
