package com.dalbenex.eyecareplus.paywall.data

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.app.receiver.TrialEndReceiver
import com.dalbenex.eyecareplus.entitlement.EntitlementSource
import com.dalbenex.eyecareplus.paywall.data.model.OfferMatch
import com.dalbenex.eyecareplus.paywall.data.model.PhaseInfo
import com.dalbenex.eyecareplus.paywall.data.model.PricingPlan
import com.dalbenex.eyecareplus.paywall.data.model.Selection
import com.dalbenex.eyecareplus.paywall.data.model.SubscriptionPlan
import com.dalbenex.eyecareplus.paywall.data.model.SubscriptionType
import com.dalbenex.eyecareplus.paywall.data.model.hasIntroductoryOffer
import java.util.Calendar
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AppInjector
import unnamed.AppPreferences
import unnamed.PurchaseUtils
import unnamed.ReminderScheduler
import unnamed.TimerAction
import unnamed.TimerState

/** The app's one Play Billing repository; the paywall, the start path and the receivers share it. */
typealias BillingRepository = BillingRepositoryImpl

class BillingRepositoryImpl {

    /** The plan of the last purchase started, set before the billing flow launches. */
    var lastOffer: SubscriptionPlan? = null

    /** Hears every purchase update after the repository has handled it; the paywall sets it. */
    var listener: PurchasesUpdatedListener? = null

    /**
     * Play reports every purchase update here: purchases go to EntitlementSource for the server's
     * check, a started trial arms its end reminder, then [listener] hears the update.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(EyeCarePlusApplication.instance)
        .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    val productDetailsById = HashMap<String, ProductDetails>()

    var currentSource: String = "unknown"

    private var retryDelayMs = 1000L

    /** Offer tags the regular fallback never picks: the gated winback offer and the onboarding wall's own offer. */
    private val excludedOfferTags = setOf("winback", "wall7d")

    private val lapseLock = Mutex()

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode == 0) {
            EntitlementSource.onPurchasesUpdated(purchases, force = true)
            val offer = lastOffer
            if (offer != null && offer.trialDays > 0 && purchases.orEmpty().any { it.products.contains(offer.productId) }) {
                scheduleTrialEnd(offer)
            }
        }
        listener?.onPurchasesUpdated(result, purchases)
    }

    fun scheduleTrialEnd(offer: SubscriptionPlan) {
        val app = EyeCarePlusApplication.instance
        val now = System.currentTimeMillis()
        val days = offer.trialDays
        app.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
            .edit().putLong("trial_ends_ms", days * 86_400_000L + now).apply()
        // The wall promises the reminder only while this flag is on, so the alarm follows it.
        if (!AppInjector.remoteConfig.isTrialReminderEnabled()) return
        val tz = TimeZone.getDefault()
        // Reminder at 10:00 local time on the day before the trial ends
        val notice = if (days >= 2) {
            Calendar.getInstance(tz).also {
                it.timeInMillis = now
                it.add(Calendar.DAY_OF_MONTH, days - 1)
                it.set(Calendar.HOUR_OF_DAY, 10)
                it.set(Calendar.MINUTE, 0)
                it.set(Calendar.SECOND, 0)
                it.set(Calendar.MILLISECOND, 0)
            }.timeInMillis.takeIf { it > now }
        } else null
        if (notice == null) return
        val period = when (offer.type) {
            SubscriptionType.QUARTERLY -> "quarter"
            SubscriptionType.YEARLY -> "year"
            SubscriptionType.MONTHLY -> "month"
        }
        app.getSharedPreferences("notification_policy", Context.MODE_PRIVATE).edit()
            .putLong("trial_notice_ms", notice)
            .putLong("trial_ends_ms", days * 86_400_000L + now)
            .putString("trial_price", offer.price)
            .putString("trial_period", period)
            .putString("trial_product", offer.productId)
            .apply()
        // The clock is read again because time has passed since notice was checked against now.
        if (notice > System.currentTimeMillis()) {
            val manager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The fixed request code and the same intent give the same PendingIntent each time, so
            // a new alarm replaces the earlier one rather than adding a second.
            val broadcast = PendingIntent.getBroadcast(
                app, 8001, Intent(app, TrialEndReceiver::class.java), PendingIntent.FLAG_IMMUTABLE,
            )
            if (broadcast != null) {
                // This alarm may fire while the device is idle, but its timing is not exact.
                manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, notice, broadcast)
                app.getSharedPreferences("notification_policy", Context.MODE_PRIVATE).edit()
                    .putLong("armed_" + "trial_end", notice).apply()
            }
        }
    }

    fun chooseOffer(details: ProductDetails, source: String): Selection? {
        val holidayTag = AppInjector.remoteConfig.getString("holiday_offer_tag").trim()
        val extraTag = holidayTag.trim().takeIf { it.isNotEmpty() }
        // The running holiday tag is excluded from the regular offer fallback
        val excludedTags = excludedOfferTags +
            (if (extraTag != null) listOf(extraTag) else emptyList())
        val gateTags = offerTagsFor(source)
        val prefs = AppPreferences.prefs
        val cohort = prefs.getString("key_wall_cohort", null)
        // Both onboarding sources and the soft1 cohort prefer the wall7d offer.
        val wallTag = if (source == "onboarding_wall" || source == "onboarding_soft" || cohort == "soft1") {
            "wall7d"
        } else null
        // Order sets priority: gate tags come first, then wall7d.
        val preferredTags = gateTags + (if (wallTag != null) listOf(wallTag) else emptyList())
        // Diagnostics are logged only while a holiday tag is configured. Offers without an id are
        // logged as "base".
        if (holidayTag.length > 0) {
            val productId = details.productId
            val currentCohort = prefs.getString("key_wall_cohort", null)
            val entitled = EntitlementSource.isEntitled()
            val offerIds = details.subscriptionOfferDetails?.map { it.offerId ?: "base" }
            Log.i(
                "LegacyOffer",
                "product=$productId source=$source rcTag=$holidayTag cohort=$currentCohort " +
                    "entitled=$entitled gate=$gateTags offers=$offerIds",
            )
        }
        val selection = selectOffer(details, excludedTags, gateTags, preferredTags)
        if (selection == null) {
            // With no gate tags, a retry would repeat the same search, so null is returned
            // directly.
            if (gateTags.isNotEmpty()) {
                // Retry without the gated tags
                return selectOffer(details, excludedTags, gateTags, preferredTags - gateTags)
            }
            return null
        }
        return selection
    }

    fun selectOffer(
        details: ProductDetails,
        excludedTags: Set<String>,
        gateTags: List<String>,
        preferredTags: List<String>,
    ): Selection? {
        val offers = details.subscriptionOfferDetails
        val match = run {
            if (offers == null) return@run OfferMatch(null, false)
            // First, an offer carrying one of the preferred tags, in tag order
            for (tag in preferredTags) {
                // The preferred path ignores excludedTags, so an offer with the holiday tag can be
                // picked here even though the fallback excludes it. Within one tag, the first
                // offer in list order wins.
                val preferred = offers.firstOrNull { it.offerTags.contains(tag) }
                if (preferred != null) return@run OfferMatch(preferred, true)
            }
            // Else an offer without excluded tags, one with a free phase first
            val allowed = offers.filter { offer -> offer.offerTags.none { excludedTags.contains(it) } }
            val freeOffer = allowed.firstOrNull { offer ->
                offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }
            }
            // The fallback prefers an allowed offer with a free phase, then the first allowed
            // offer. It is null when every offer carries an excluded tag.
            OfferMatch(freeOffer ?: allowed.firstOrNull(), false)
        }
        val offer = match.offer ?: return null
        val isGated = offer.offerTags.any { gateTags.contains(it) }
        val phases = offer.pricingPhases.pricingPhaseList.map { phase ->
            PhaseInfo(
                phase.priceAmountMicros,
                phase.formattedPrice,
                phase.billingPeriod,
                phase.billingCycleCount,
                phase.recurrenceMode == 1,
                phase.priceCurrencyCode,
            )
        }
        val freePhase = phases.firstOrNull { it.priceMicros == 0L }
        // For an ungated offer, the first free phase is the trial and the first paid phase is the
        // base. An offer with no paid phase gives no plan.
        val plan = if (!isGated) {
            val paid = phases.firstOrNull { it.priceMicros > 0L }
            if (paid != null) PricingPlan(freePhase, paid, null) else null
        } else {
            // Gated offers need exactly one cheaper single-cycle intro phase before the base phase
            val paidPhases = phases.filter { it.priceMicros > 0L }
            val base = paidPhases.lastOrNull { it.recurring }
            if (base != null) {
                val intro = paidPhases.firstOrNull { it !== base }
                // A gated plan needs exactly two paid phases, no free phase, and a one-cycle intro
                // that is cheaper than the recurring base and has the same period. For example,
                // 1×P1Y at 19.99 then P1Y at 39.99 qualifies, but a free trial or a third paid
                // phase rejects the offer.
                if (intro != null && freePhase == null && paidPhases.size == 2 && intro.cycleCount == 1 &&
                    intro.billingPeriod == base.billingPeriod && intro.priceMicros < base.priceMicros
                ) {
                    PricingPlan(null, base, intro)
                } else null
            } else null
        }
        if (plan == null) return null
        return Selection(offer, plan)
    }

    fun offerTagsFor(source: String): List<String> {
        val holidayTag = AppInjector.remoteConfig.getString("holiday_offer_tag").trim()
        val cohort = AppPreferences.prefs.getString("key_wall_cohort", null)
        val entitled = EntitlementSource.isEntitled()
        // Onboarding sources never get gated tags.
        if (source == "onboarding_wall" || source == "onboarding_soft") return emptyList()
        val tag = holidayTag.trim()
        // Only unentitled users of the legacy cohort get the holiday and winback offers
        if (tag.length == 0 || cohort != "legacy" || entitled != false) return emptyList()
        // distinct() collapses the list to one entry when the remote tag is itself "winback".
        return listOf(tag, "winback").distinct()
    }

    fun buildPlan(selection: Selection, productId: String): SubscriptionPlan? {
        val plan = selection.plan
        val intro = plan.intro
        val base = plan.base
        // Only monthly, yearly and quarterly base periods are supported. Any other period drops
        // the product.
        val type = when (plan.base.billingPeriod) {
            "P1M" -> SubscriptionType.MONTHLY
            "P1Y" -> SubscriptionType.YEARLY
            "P3M" -> SubscriptionType.QUARTERLY
            else -> null
        } ?: return null
        // Micros convert to currency units, so 39_990_000 becomes 39.99.
        val price = base.priceMicros / 1_000_000.0
        val formattedPrice = base.formattedPrice
        var days = 0
        val trial = plan.trial
        if (trial != null) {
            val period: String? = trial.billingPeriod
            // ISO-8601 period, counted as 365-day years and 30-day months
            val pattern = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?")
            if (period != null) {
                val matcher = pattern.matcher(period)
                if (matcher.matches()) {
                    val years = matcher.group(1)?.toIntOrNull() ?: 0
                    val months = matcher.group(2)?.toIntOrNull() ?: 0
                    val weeks = matcher.group(3)?.toIntOrNull() ?: 0
                    val d = matcher.group(4)?.toIntOrNull() ?: 0
                    // Every group in the pattern is optional, so "P" alone matches and gives 0.
                    // P1W gives 7, P1M gives 30, and P1Y2W gives 379. A missing or unmatched
                    // period leaves days at 0.
                    days = d + weeks * 7 + (months * 30 + years * 365)
                }
            }
        }
        val offerId = selection.offer.offerId
        val introPrice = intro?.let { it.priceMicros / 1_000_000.0 }
        val introFormatted = intro?.formattedPrice
        val currency = base.currencyCode
        return SubscriptionPlan(productId, type, price, formattedPrice, days, offerId, introPrice, introFormatted, currency)
    }

    /**
     * Connects to Play and runs onReady once the setup answers OK. A disconnect retries with a
     * delay that doubles each time (1000, 2000, 4000 ms...); an OK setup resets it. Any other
     * setup answer is dropped and schedules no retry.
     */
    fun connect(attempt: Int, onReady: () -> Unit) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == 0) {
                    retryDelayMs = 1000L
                    onReady()
                }
            }

            override fun onBillingServiceDisconnected() {
                Handler(Looper.getMainLooper()).postDelayed({ connect(attempt + 1, onReady) }, retryDelayMs)
                retryDelayMs *= 2
            }
        })
    }

    /** The plans of [productIds] for [source], their details queried afresh; null while billing is not connected. */
    suspend fun loadSubscriptionPlans(source: String?, vararg productIds: String): List<SubscriptionPlan>? {
        if (!billingClient.isReady) return null
        queryProductDetails(*productIds)
        return buildPlans(source ?: "unknown", *productIds)
    }

    suspend fun getLegacyOfferPlan(vararg productIds: String): SubscriptionPlan? {
        // This returns null without querying when billing is disconnected or the user gets no
        // gated tags for "feed".
        if (!billingClient.isReady || offerTagsFor("feed").isEmpty()) return null
        queryProductDetails(*productIds)
        val result = buildPlans("feed", *productIds)
        // The result is the first yearly plan whose gated introductory price is active, in
        // productIds order.
        return result.filter { it.hasIntroductoryOffer() }.firstOrNull { it.type == SubscriptionType.YEARLY }
    }

    fun buildPlans(source: String, vararg productIds: String): List<SubscriptionPlan> = buildList {
        for (productId in productIds) {
            // Products without cached details, without a usable offer, or with an unsupported
            // period are skipped silently.
            val details = productDetailsById[productId] ?: continue
            val selection = chooseOffer(details, source) ?: continue
            val plan = buildPlan(selection, productId) ?: continue
            add(plan)
        }
    }

    /**
     * The user's subscription purchases once billing has connected, or null when billing does not
     * answer.
     */
    suspend fun queryPurchases(): List<Purchase>? {
        val connected = suspendCancellableCoroutine { cont ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) = cont.resume(result.responseCode == 0)

                override fun onBillingServiceDisconnected() {
                    if (cont.isActive) cont.resume(false)
                }
            })
        }
        return if (connected) getSubscriptionPurchases() else null
    }

    /**
     * The user's subscriptions as Play reports them. Null means the query failed, while a
     * successful query with no subscriptions returns the empty list.
     */
    suspend fun getSubscriptionPurchases(): List<Purchase>? = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { cont ->
            val params = QueryPurchasesParams.newBuilder().setProductType("subs").build()
            billingClient.queryPurchasesAsync(params) { result, purchases ->
                cont.resume(if (result.responseCode == 0) purchases else null)
            }
        }
    }

    /**
     * Every id is queried with type "subs". A non-zero answer leaves the cache unchanged, and the
     * caller gets no error.
     */
    suspend fun queryProductDetails(vararg productIds: String) {
        withContext(Dispatchers.IO) {
            val products = productIds.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType("subs").build()
            }
            val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            val details = suspendCancellableCoroutine { cont ->
                billingClient.queryProductDetailsAsync(params) { result, list ->
                    cont.resume(if (result.responseCode == 0) list else emptyList())
                }
            }
            // putAll merges into the cache: ids already present are overwritten and other ids are
            // kept.
            productDetailsById.putAll(details.associateBy { it.productId })
        }
    }

    /**
     * Queries the user's subscriptions, advances the lapsed-payer state and
     * persists {was_subscriber, lapsed_at_ms}. Returns the scheduler's action,
     * or [TimerAction.None] when billing isn't connected.
     */
    suspend fun refreshLapseState(): TimerAction = lapseLock.withLock {
        if (!billingClient.isReady) return@withLock TimerAction.NONE
        val purchases = getSubscriptionPurchases()
        // subscribed stays null when the purchase query returns null, and the scheduler receives
        // it as unknown.
        val subscribed = if (purchases != null) PurchaseUtils.hasActive(purchases) else null
        val context: Context = EyeCarePlusApplication.instance
        val prefs = context.getSharedPreferences("lapsed_payer", Context.MODE_PRIVATE)
        val wasSubscriber = prefs.getBoolean("was_subscriber", false)
        val lapsedAtMs = prefs.getLong("lapsed_at_ms", 0L)
        val (state, action) = ReminderScheduler.nextState(
            TimerState(
                lapsedAtMs = lapsedAtMs,
                wasSubscriber = wasSubscriber,
            ),
            subscribed,
            System.currentTimeMillis(),
        )
        context.getSharedPreferences("lapsed_payer", Context.MODE_PRIVATE).edit()
            .putBoolean("was_subscriber", state.wasSubscriber)
            .putLong("lapsed_at_ms", state.lapsedAtMs)
            .apply()
        action
    }
}
