package com.dalbenex.eyecareplus.paywall.presentation

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalbenex.eyecareplus.paywall.data.BillingRepositoryImpl
import com.dalbenex.eyecareplus.paywall.data.model.SubscriptionType
import com.dalbenex.eyecareplus.user.UserInfoRepository
import com.google.android.gms.internal.play_billing.zzbl
import com.google.android.gms.internal.play_billing.zzca
import java.security.MessageDigest
import java.util.ArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.AppInjector
import unnamed.Event
import unnamed.FlowConfig
import unnamed.FlowParams
import unnamed.Holder
import unnamed.OfferDetails
import unnamed.ProductParams
import unnamed.QueuedTask
import unnamed.SessionAccount
import com.dalbenex.eyecareplus.paywall.data.model.SubscriptionPlan
import unnamed.UserSession

/**
 * ViewModel экрана подписки: каталог планов, выбранный период и запуск покупки.
 */
class PaywallViewModel(
    userInfo: UserInfoRepository,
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
    private val _selectedPeriod = MutableLiveData(SubscriptionType.QUARTERLY)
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
    val selectedPeriod: LiveData<SubscriptionType> get() = _selectedPeriod
    // Событие: покупка вне онбординга без авторизованного пользователя.
    val events = MutableLiveData<Event<Unit>>()
    // Состояние каталога: LOADING, READY или UNAVAILABLE.
    private val _plansState = MutableLiveData(PlansState.LOADING)
    val plansState: LiveData<PlansState> get() = _plansState

    private val isOnboarding =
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
        // Every callback starts a new load for the ids it receives.
        repository.registerListener(1) { subscriptionIds ->
            viewModelScope.launch { getSubscriptionPlans(*subscriptionIds) }
        }
    }

    /**
     * Запуск покупки с paywall. В онбординге фиксируется использованный оффер
     * (wall7d или fallback), после успешного запуска billing flow отправляется аналитика.
     */
    fun startPurchase(activity: FragmentActivity, purchaseId: String) {
        val isOnboarding = placement == "onboarding_wall" || placement == "onboarding_soft"
        // Outside onboarding a signed-in user is required. Otherwise an event is emitted and no
        // purchase starts.
        if (!isOnboarding && UserSession.getInstance().currentUser == null) {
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
                    val hit = repository.selectOffer(product, offerPlacement)
                    if (hit != null) {
                        val offer = hit.second as OfferDetails

                        if (isOnboarding) {
                            val substituteVariant =
                                if (offer.offerTags.contains("wall7d")) "wall7d" else "fallback"
                            val core = Analytics.getInstance().core
                            core.workers.queue.submit(QueuedTask(14, core, substituteVariant))
                            Log.i(
                                "BillingClient",
                                "wall offer used: $substituteVariant (offerId=" +
                                        "${offer.offerId}, product=$purchaseId)"
                            )
                        }

                        // The placement and plan are stored on the repository before the flow
                        // launches, so they are set even if the launch fails.
                        repository.lastPlacement = offerPlacement
                        val token = offer.offerToken
                        val selectedPlan = BillingRepositoryImpl.resolvePlan(hit, purchaseId)
                        // Without a resolved plan, the trial length counts as 0 and the purchase
                        // is logged as having no trial.
                        val trialDays = selectedPlan?.trialDays ?: 0
                        val selectedType = selectedPlan?.type
                        repository.lastPlan = selectedPlan

                        // Параметры продукта: товар и токен выбранного оффера.
                        val billingParamsBuilder = Holder(16, false)
                        billingParamsBuilder.second = product
                        if (product.defaultOffer() != null) {
                            val defaultToken = product.defaultOffer()!!.offerToken
                            if (defaultToken != null) {
                                billingParamsBuilder.third = defaultToken
                            }
                        }
                        // An empty offer token throws, and the exception leaves startPurchase
                        // uncaught.
                        if (TextUtils.isEmpty(token)) {
                            throw IllegalArgumentException("offerToken can not be empty")
                        }
                        // The selected offer's token replaces the default offer token set above.
                        billingParamsBuilder.third = token
                        zzbl.zzc(
                            billingParamsBuilder.second,
                            "ProductDetails is required for constructing ProductDetailsParams."
                        )

                        val productDetailsParamsList = listOf(ProductParams(billingParamsBuilder))
                        val paramsList = ArrayList(productDetailsParamsList)

                        // Идентификатор аккаунта — SHA-256 от id пользователя в hex (не длиннее 64 символов).
                        val sessionUser = UserSession.getInstance().currentUser
                        val userId = if (sessionUser != null) (sessionUser as SessionAccount).profile.uid else null
                        val accountId = if (userId != null) {
                            val digest = MessageDigest.getInstance("SHA-256")
                            val hash = digest.digest(userId.toByteArray())
                            // SHA-256 yields 32 bytes, and "%02x" turns each into two lowercase
                            // hex digits, so the result is exactly 64 characters.
                            hash.joinToString("") { "%02x".format(it) }.take(64)
                        } else {
                            null
                        }

                        if (paramsList.isEmpty()) {
                            throw IllegalArgumentException("Details of the products must be provided.")
                        }
                        for (params in paramsList) {
                            if (params == null) {
                                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                            }
                        }
                        val billingFlowParams = FlowParams()
                        // The flag is true only when the product JSON holds a non-empty
                        // packageName.
                        billingFlowParams.packageNamePresent =
                            paramsList[0].productDetails.json.optString("packageName").isNotEmpty()
                        billingFlowParams.accountId = accountId
                        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
                        val noExternalTransaction = TextUtils.isEmpty(null)
                        if (hasOldPurchase && !noExternalTransaction) {
                            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                        }
                        billingFlowParams.config = FlowConfig(13)
                        billingFlowParams.extras = ArrayList()
                        billingFlowParams.productParamsList = zzca.zzj(paramsList)
                        val result = repository.billingClient.launchBillingFlow(activity, billingFlowParams)

                        // 0 — billing flow успешно запущен.
                        if (result.responseCode == 0)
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
