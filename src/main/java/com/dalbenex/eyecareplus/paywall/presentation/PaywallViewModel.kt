package com.dalbenex.eyecareplus.paywall.presentation

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.dalbenex.eyecareplus.app.Event
import com.dalbenex.eyecareplus.entitlement.EntitlementSource
import com.dalbenex.eyecareplus.paywall.data.BillingRepositoryImpl
import com.dalbenex.eyecareplus.paywall.data.model.SubscriptionType
import com.dalbenex.eyecareplus.paywall.data.model.hasFreeTrial
import com.dalbenex.eyecareplus.user.UserInfoRepositoryImpl
import com.dalbenex.eyecareplus.util.Constants
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.security.MessageDigest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.AppInjector
import com.dalbenex.eyecareplus.paywall.data.model.SubscriptionPlan

/**
 * ViewModel экрана подписки: каталог планов, выбранный период и запуск покупки.
 */
class PaywallViewModel(
    userInfo: UserInfoRepositoryImpl,
    private val repository: BillingRepositoryImpl,
    private val placement: String?
) : ViewModel() {

    enum class PlansState { LOADING, READY, UNAVAILABLE }

    private var timeoutJob: Job? = null
    var plansTimedOut = false

    private val _plans = MutableLiveData<List<SubscriptionPlan>?>()
    val plans: LiveData<List<SubscriptionPlan>?> get() = _plans

    /**
     * QUARTERLY is the period selected by default.
     */
    val selectedPeriod = MutableLiveData(SubscriptionType.QUARTERLY)
    private val _homeFeatures = MutableLiveData<Any>()
    private val _insightChecklist = MutableLiveData<Any>()
    private val _aiComparison = MutableLiveData<Any>()
    private val _whyAiCards = MutableLiveData<Any>()
    private val _pricePlans = MutableLiveData<Any>()
    val homeFeatures: LiveData<Any> get() = _homeFeatures
    val insightChecklist: LiveData<Any> get() = _insightChecklist
    val aiComparison: LiveData<Any> get() = _aiComparison
    val whyAiCards: LiveData<Any> get() = _whyAiCards
    val pricePlans: LiveData<Any> get() = _pricePlans
    // Событие: покупка вне онбординга без авторизованного пользователя.
    val events = MutableLiveData<Event<Unit>>()
    // Состояние каталога: LOADING, READY или UNAVAILABLE.
    private val _plansState = MutableLiveData(PlansState.LOADING)
    val plansState: LiveData<PlansState> get() = _plansState

    /** The loaded plan of the selected period, or none while it is not loaded. */
    val subscriptionOffer = MediatorLiveData<SubscriptionPlan>().apply {
        val update = { plans.value?.find { it.type == selectedPeriod.value }?.let { value = it } }
        addSource(plans) { update() }
        addSource(selectedPeriod) { update() }
    }

    /** Whether any loaded plan starts with a free trial. */
    val isTrialAvailable = MediatorLiveData<Boolean>().apply {
        addSource(plans) { plans -> value = plans.orEmpty().any { it.hasFreeTrial() } }
    }

    /** True from a started billing flow until Play reports its end. */
    val isPurchasing = MutableLiveData(false)

    /** A failed purchase or entitlement check, with its message. */
    val errorEvents = MutableLiveData<Event<String?>>()
    val errorMessage: LiveData<Event<String?>> get() = errorEvents

    /** true once a purchase has been checked and the user is entitled. */
    val purchaseResult = MutableLiveData<Boolean>()

    /** A page the screen opens in its web view, once per tap. */
    val webPage = MutableLiveData<Event<String>>()

    val isOnboarding =
        placement == "onboarding_wall" || placement == "onboarding_soft"

    init {
        setupBillingClient()
        registerPlansCallback()
        // Only onboarding placements get a timeout. Elsewhere plansTimedOut stays false, so a null
        // result leaves the state at LOADING.
        if (isOnboarding) startPlansTimeout()
    }

    /**
     * Ограничивает ожидание каталога: по истечении таймаута plansTimedOut = true.
     */
    private fun startPlansTimeout() {
        plansTimedOut = false
        // Cancels any earlier timer so only one can flip the state.
        timeoutJob?.cancel()
        timeoutJob = viewModelScope.launch {
            delay(5_000L)
            plansTimedOut = true
            // Only a catalog still in LOADING becomes UNAVAILABLE, so a late timeout never
            // overwrites READY.
            if (_plansState.value == PlansState.LOADING) {
                _plansState.value = PlansState.UNAVAILABLE
            }
        }
    }

    private suspend fun getSubscriptionPlans(vararg subscriptionIds: String) {
        val loaded = repository.loadSubscriptionPlans(placement, *subscriptionIds)
        _plans.value = loaded
        // null без таймаута — ещё ждём ответа; пустой список или таймаут — каталог недоступен.
        _plansState.value = when {
            loaded != null && loaded.isNotEmpty() -> PlansState.READY
            loaded != null || plansTimedOut -> PlansState.UNAVAILABLE
            else -> PlansState.LOADING
        }
        // The timer is cancelled only for a non-empty list. After an empty result it keeps running
        // and can still set plansTimedOut.
        if (!loaded.isNullOrEmpty()) timeoutJob?.cancel()
    }

    /** Скидка в процентах цены priceLifetime относительно price (округление вверх). */
    fun discountPercent(price: Double, priceLifetime: Double?): Int =
        if (priceLifetime != null && priceLifetime > 0 && price > priceLifetime)
            /**
             * Example: price 120 and priceLifetime 90 give ceil((1 - 0.75) * 100) = 25. Price 30
             * and priceLifetime 20 give ceil(33.33) = 34.
             */
            kotlin.math.ceil((1 - priceLifetime / price) * 100).toInt() else 0

    private fun setupBillingClient() {
        repository.listener = PaywallPurchaseListener(this)
    }

    private fun registerPlansCallback() {
        repository.connect(1, PaywallLoadAction(this, 1))
    }

    /** Every callback starts a new load for the ids it receives. */
    fun queryProductDetails(subscriptionIds: Array<String>) {
        viewModelScope.launch { getSubscriptionPlans(*subscriptionIds) }
    }

    /** The plans are loaded again, as on first opening. */
    fun onRetryClicked() {
        _plansState.value = PlansState.LOADING
        registerPlansCallback()
    }

    /** Buys the plan of the selected period; before the plans have loaded, an unavailable catalog is loaded again. */
    fun onTryClicked(activity: FragmentActivity) {
        val plan = plans.value?.find { it.type == selectedPeriod.value }
        if (plan == null) {
            if (plansState.value == PlansState.UNAVAILABLE) onRetryClicked()
            return
        }
        startPurchase(activity, plan.productId)
        // Logged whenever a plan was found, whether or not the billing flow launched.
        AppInjector.instance().tracker.logGoldOfferCtaClicked(plan.productId)
    }

    fun onTermsClicked() {
        webPage.value = Event(Constants.URL_TERMS_OF_USE)
    }

    fun onPrivacyClicked() {
        webPage.value = Event(Constants.URL_PRIVACY_POLICY)
    }

    /** Restores an earlier purchase: Play's purchases go to the entitlement check. */
    fun onRestoreClicked() {
        getPurchases()
    }

    fun getPurchases() {
        viewModelScope.launch {
            val purchases = repository.getSubscriptionPurchases()
            EntitlementSource.onPurchasesUpdated(purchases, force = true)
            reportEntitlement(if (purchases.isNullOrEmpty()) 0L else 10_000L)
        }
    }

    /**
     * A purchase ended. Bought purchases have gone to EntitlementSource already, and the screen
     * learns the server's verdict. Any other end stops the purchase, and an error other than the
     * user's cancel (1) is shown.
     */
    fun onPurchasesUpdated(responseCode: Int, debugMessage: String, purchases: List<Purchase>?) {
        if (responseCode == 0 && !purchases.isNullOrEmpty()) {
            viewModelScope.launch { reportEntitlement(10_000L) }
            return
        }
        isPurchasing.value = false
        if (responseCode != 1) errorEvents.value = Event(debugMessage)
    }

    /** Waits up to [waitMs] for the entitlement to come through, then reports it to [EntitlementCallback]. */
    private suspend fun reportEntitlement(waitMs: Long) {
        val entitled = EntitlementSource.currentEntitlement() == true ||
            withTimeoutOrNull(waitMs) { EntitlementSource.publicState.first { it == true } } != null
        EntitlementCallback(this).invoke(entitled, if (entitled) null else "not_entitled")
    }

    fun onEntitled() {
        isPurchasing.value = false
        purchaseResult.value = true
    }

    /**
     * Запуск покупки с paywall. В онбординге фиксируется использованный оффер
     * (wall7d или fallback), после успешного запуска billing flow отправляется аналитика.
     */
    fun startPurchase(activity: FragmentActivity, purchaseId: String) {
        val isOnboarding = placement == "onboarding_wall" || placement == "onboarding_soft"
        // Outside onboarding a signed-in user is required. Otherwise an event is emitted and no
        // purchase starts.
        if (!isOnboarding && FirebaseAuth.getInstance().currentUser == null) {
            events.value = Event(Unit)
            return
        }
        // A null placement is recorded and sent as "unknown".
        val offerPlacement = placement ?: "unknown"
        when {
            // If product details are not loaded yet, or the id or offer is not found, the call
            // does nothing.
            repository.productDetailsById.isNotEmpty() -> {
                val product = repository.productDetailsById[purchaseId]
                if (product != null) {
                    val hit = repository.chooseOffer(product, offerPlacement)
                    if (hit != null) {
                        val offer = hit.offer

                        if (isOnboarding) {
                            val substituteVariant =
                                if (offer.offerTags.contains("wall7d")) "wall7d" else "fallback"
                            FirebaseCrashlytics.getInstance().setCustomKey("wall_offer", substituteVariant)
                            Log.i(
                                "BillingClient",
                                "wall offer used: $substituteVariant (offerId=" +
                                        "${offer.offerId}, product=$purchaseId)"
                            )
                        }

                        // The placement and plan are stored on the repository before the flow
                        // launches, so they are set even if the launch fails.
                        repository.currentSource = offerPlacement
                        val token = offer.offerToken
                        val selectedPlan = repository.buildPlan(hit, purchaseId)
                        // Without a resolved plan, the trial length counts as 0 and the purchase
                        // is logged as having no trial.
                        val trialDays = selectedPlan?.trialDays ?: 0
                        val selectedType = selectedPlan?.type
                        repository.lastOffer = selectedPlan

                        // Параметры продукта: товар и токен выбранного оффера.
                        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(product)
                            .setOfferToken(token)
                            .build()

                        // Идентификатор аккаунта — SHA-256 от id пользователя в hex (не длиннее 64 символов).
                        val userId = FirebaseAuth.getInstance().currentUser?.uid
                        val accountId = if (userId != null) {
                            val digest = MessageDigest.getInstance("SHA-256")
                            val hash = digest.digest(userId.toByteArray())
                            // SHA-256 yields 32 bytes, and "%02x" turns each into two lowercase
                            // hex digits, so the result is exactly 64 characters.
                            hash.joinToString("") { "%02x".format(it) }.take(64)
                        } else {
                            null
                        }

                        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams))
                        if (accountId != null) flowParams.setObfuscatedAccountId(accountId)
                        val result = repository.billingClient.launchBillingFlow(activity, flowParams.build())

                        // 0 — billing flow успешно запущен.
                        if (result.responseCode == 0) {
                            isPurchasing.value = true
                            AppInjector.instance().tracker.logPurchaseStarted(
                                purchaseId,
                                selectedType?.name ?: "UNKNOWN",
                                token,
                                trialDays > 0,
                                offerPlacement,
                                offer.offerId,
                            )
                        }
                    }
                }
            }
        }


    }


}
