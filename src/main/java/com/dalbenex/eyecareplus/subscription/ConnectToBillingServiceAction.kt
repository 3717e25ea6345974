/*
 * A callable action that runs in the view model's coroutine scope. It reads three subscription
 * product IDs from remote config and queries their billing details. It then emits
 * productDetailsLoaded.
 */
package com.dalbenex.eyecareplus.subscription

import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import kotlinx.coroutines.launch

internal class ConnectToBillingServiceAction(private val viewModel: SubscriptionOfferViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            val productIds = with(EyeCarePlusApplication.instance().remoteConfig) {
                listOf(
                    getString("subscription1_id"),
                    getString("subscription2_id"),
                    getString("subscription3_id"),
                )
            }

            viewModel.billingRepository.queryProductDetails(*productIds.toTypedArray())

            // This is set only after the suspending query returns.
            viewModel.productDetailsLoaded.value = Unit
        }
    }
}
