package com.dalbenex.eyecareplus.paywall.data

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.app.receiver.TrialEndReceiver
import com.dalbenex.eyecareplus.entitlement.EntitlementSource
import com.dalbenex.eyecareplus.paywall.data.model.SubscriptionType
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AppPreferences
import unnamed.BillingConnectionBuilder
import unnamed.BillingConnectionHelper
import unnamed.BillingReadyCallback
import unnamed.ConnectionStateListener
import unnamed.ConnectionTimeout
import unnamed.DefaultOfferCache
import unnamed.ExtendedBillingConnection
import unnamed.LapsedPayerScheduler
import unnamed.OfferCache
import unnamed.OfferData
import unnamed.OfferFilters
import unnamed.OfferMatch
import unnamed.PendingPurchasesOption
import unnamed.PhaseInfo
import unnamed.PricingPlan
import unnamed.ProductDetailsInfo
import unnamed.PurchaseRecord
import unnamed.PurchaseUpdateListener
import unnamed.Selection
import unnamed.SubscriptionRules
import unnamed.TimerAction
import com.dalbenex.eyecareplus.trainings.model.TimerState

class BillingRepositoryImpl {

    var lastOffer: OfferData? = null
        private set

    /**
     * The builder requires both a purchase listener and a pending-purchases option, and throws
     * IllegalArgumentException without either. isExtended() decides which connection class is
     * built.
     */
    private val billingClient: BillingConnectionHelper = run {
        val app = EyeCarePlusApplication.instance
        val builder = BillingConnectionBuilder(app)
        builder.listener = PurchaseUpdateListener(this, 4)
        builder.pendingPurchases = PendingPurchasesOption(7)
        if (builder.listener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (builder.pendingPurchases == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        val pendingPurchases = builder.pendingPurchases as PendingPurchasesOption
        if (builder.listener != null) {
            val listener = builder.listener as PurchaseUpdateListener
            if (builder.isExtended()) {
                ExtendedBillingConnection(pendingPurchases, app, listener, builder)
            } else {
                BillingConnectionHelper(pendingPurchases, app, listener, builder)
            }
        } else {
            if (builder.isExtended()) {
                ExtendedBillingConnection(pendingPurchases, app, builder)
            } else {
                BillingConnectionHelper(pendingPurchases, app, builder)
            }
        }
    }

    private var cache: OfferCache = DefaultOfferCache(24)

    private val productDetailsById = HashMap<String, ProductDetailsInfo>()

    private var currentSource: String = "unknown"

    private var retryDelayMs = 1000L

    private val lapseLock = Mutex()

    fun scheduleTrialEnd(offer: OfferData) {
        val app = EyeCarePlusApplication.instance
        val now = System.currentTimeMillis()
        val days = offer.days
        app.getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
            .edit().putLong("trial_ends_ms", days * 86_400_000L + now).apply()
        if (!app.container.isAdsAllowed()) return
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

    fun chooseOffer(details: ProductDetailsInfo, source: String): Selection? {
        val holidayTag = EyeCarePlusApplication.instance.container.remoteConfig.getString("holiday_offer_tag").trim()
        val extraTag = holidayTag.trim().takeIf { it.isNotEmpty() }
        // The running holiday tag is excluded from the regular offer fallback
        val excludedTags = SubscriptionRules.excludedTags +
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
            val offerIds = details.offers?.map { it.offerId ?: "base" }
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
        details: ProductDetailsInfo,
        excludedTags: Set<String>,
        gateTags: List<String>,
        preferredTags: List<String>,
    ): Selection? {
        val offers = details.offers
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
                offer.pricingPhases.phaseList.any { it.priceMicros == 0L }
            }
            // The fallback prefers an allowed offer with a free phase, then the first allowed
            // offer. It is null when every offer carries an excluded tag.
            OfferMatch(freeOffer ?: allowed.firstOrNull(), false)
        }
        val offer = match.offer ?: return null
        val isGated = offer.offerTags.any { gateTags.contains(it) }
        val phases = offer.pricingPhases.phaseList.map { phase ->
            PhaseInfo(
                phase.priceMicros,
                phase.formattedPrice,
                phase.billingPeriod,
                phase.cycleCount,
                phase.recurrenceMode == 1,
                phase.currencyCode,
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
        val holidayTag = EyeCarePlusApplication.instance.container.remoteConfig.getString("holiday_offer_tag").trim()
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

    fun buildPlan(selection: Selection, productId: String): OfferData? {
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
        return OfferData(productId, type, price, formattedPrice, days, offerId, introPrice, introFormatted, currency)
    }

    fun connect(attempt: Int, onReady: BillingReadyCallback) {
        val finished = AtomicBoolean(false)
        // The same flag goes to both the 7-second main-thread timeout and the state listener.
        Handler(Looper.getMainLooper()).postDelayed(ConnectionTimeout(finished, this), 7000L)
        val listener = ConnectionStateListener(finished, attempt, this, onReady)
        billingClient.startConnection(listener)
    }

    suspend fun getLegacyOfferPlan(vararg productIds: String): OfferData? {
        // This returns null without querying when billing is disconnected or the user gets no
        // gated tags for "feed".
        if (!billingClient.isReady() || offerTagsFor("feed").isEmpty()) return null
        queryProductDetails(*productIds)
        val result = buildPlans("feed", *productIds)
        // The result is the first active yearly plan, in productIds order.
        return result.filter { OfferFilters.isActive(it) }.firstOrNull { it.type == SubscriptionType.YEARLY }
    }

    fun buildPlans(source: String, vararg productIds: String): List<OfferData> = buildList {
        for (productId in productIds) {
            // Products without cached details, without a usable offer, or with an unsupported
            // period are skipped silently.
            val details = productDetailsById[productId] ?: continue
            val selection = chooseOffer(details, source) ?: continue
            val plan = buildPlan(selection, productId) ?: continue
            add(plan)
        }
    }

    suspend fun getSubscriptionPurchases(): List<PurchaseRecord>? = withContext(Dispatchers.IO) {
        billingClient.queryPurchases()
    }

    suspend fun queryProductDetails(vararg productIds: String) {
        withContext(Dispatchers.IO) {
            // putAll merges into the cache: ids already present are overwritten and other ids are
            // kept.
            productDetailsById.putAll(billingClient.queryDetails(productIds))
        }
    }

    /**
     * Queries the user's subscriptions, advances the lapsed-payer state and
     * persists {was_subscriber, lapsed_at_ms}. Returns the scheduler's action,
     * or [TimerAction.None] when billing isn't connected.
     */
    suspend fun refreshLapseState(): TimerAction = lapseLock.withLock {
        if (!billingClient.isReady()) return@withLock TimerAction.None
        val purchases = getSubscriptionPurchases()
        // subscribed stays null when the purchase query returns null, and the scheduler receives
        // it as unknown.
        val subscribed = if (purchases != null) SubscriptionRules.isSubscribed(purchases) else null
        val context: Context = EyeCarePlusApplication.instance
        val prefs = context.getSharedPreferences("lapsed_payer", Context.MODE_PRIVATE)
        val wasSubscriber = prefs.getBoolean("was_subscriber", false)
        val lapsedAtMs = prefs.getLong("lapsed_at_ms", 0L)
        val (state, action) = LapsedPayerScheduler.nextState(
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
