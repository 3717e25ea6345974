package com.dalbenex.eyecareplus.subscription

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.dalbenex.eyecareplus.app.Event
import com.dalbenex.eyecareplus.entitlement.EntitlementSource
import com.dalbenex.eyecareplus.paywall.data.BillingRepositoryImpl
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import kotlinx.coroutines.launch

/**
 * The subscription offer's products from the billing repository, its purchase and restore, and
 * the user's subscription once a purchase completes ([onPurchaseUpdated] hears each purchase).
 */
class SubscriptionOfferViewModel(
    val billingRepository: BillingRepositoryImpl,
    val userRepository: UserInfoRepositoryImpl,
    private val onPurchaseUpdated: (Boolean) -> Unit,
) : ViewModel() {

    val productDetailsLoaded = MutableLiveData<Unit>()
    val loadedSubscriptionsList: LiveData<Unit> get() = productDetailsLoaded

    /** Fires when the subscription is being written: the screen shows its loading overlay. */
    val events = MutableLiveData<Event<Unit>>()
    val subscribingStateEventLiveData: LiveData<Event<Unit>> get() = events

    val subscriptionUpdates = MutableLiveData<Unit>()
    val userSubscribedEventLiveData: LiveData<Unit> get() = subscriptionUpdates

    fun connectToBillingService() = ConnectToBillingServiceAction(this).invoke()

    fun getSubscriptionDetails(productId: String): ProductDetails? = billingRepository.productDetailsById[productId]

    fun updateSubscription() {
        viewModelScope.launch { UpdateSubscriptionAction(this@SubscriptionOfferViewModel).run() }
    }

    /** Starts Play's purchase of the product's first offer; does nothing before the products load. */
    fun purchase(activity: Activity, productId: String) {
        val product = getSubscriptionDetails(productId) ?: return
        val offer = product.subscriptionOfferDetails?.firstOrNull() ?: return
        billingRepository.listener = com.android.billingclient.api.PurchasesUpdatedListener { result, purchases ->
            onPurchaseUpdated(result.responseCode == 0 && !purchases.isNullOrEmpty())
        }
        val params = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(product).setOfferToken(offer.offerToken).build()
        billingRepository.billingClient.launchBillingFlow(
            activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build()
        )
    }

    /** Play's purchases go to the entitlement check, as on the paywall. */
    fun restore() {
        viewModelScope.launch {
            EntitlementSource.onPurchasesUpdated(billingRepository.getSubscriptionPurchases(), force = true)
        }
    }
}
