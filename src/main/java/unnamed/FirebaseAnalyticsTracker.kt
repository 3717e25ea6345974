package unnamed

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * AnalyticsTracker on Firebase Analytics, with AnalyticsEventLogger's event names and keys (that
 * class also sends each event to Amplitude).
 */
class FirebaseAnalyticsTracker(context: Context) : AnalyticsTracker {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logGoldOfferOpened(source: String) =
        firebaseAnalytics.logEvent("gold_offer_opened", bundleOf("source" to source))

    override fun logGoldOfferClosed(source: String?) =
        firebaseAnalytics.logEvent("gold_offer_closed", source?.let { bundleOf("source" to it) })

    override fun logGoldOfferShown(status: Boolean?, source: String, showReturnOffer: Boolean) =
        firebaseAnalytics.logEvent(
            "gold_offer_opened",
            bundleOf("source" to source, "is_return" to showReturnOffer).apply {
                if (status != null) putBoolean("trial_eligible", status)
            },
        )

    override fun logGoldOfferScrolled() = firebaseAnalytics.logEvent("gold_offer_scrolled", null)

    override fun logGoldOfferCtaClicked(subscriptionId: String) =
        firebaseAnalytics.logEvent("gold_offer_cta_clicked", bundleOf("subscription_id" to subscriptionId))

    override fun logPaywallPlanSelected(planId: String) =
        firebaseAnalytics.logEvent("paywall_plan_selected", bundleOf("plan_id" to planId))

    override fun logPurchaseStarted(planId: String, planType: String, offerToken: String, isTrial: Boolean, source: String, offerId: String?) =
        firebaseAnalytics.logEvent(
            "purchase_started",
            bundleOf(
                "plan_id" to planId,
                "plan_type" to planType,
                "offer_token" to offerToken,
                "is_trial" to isTrial,
                "source" to source,
                "offer_id" to (offerId ?: "base"),
            ),
        )

    override fun setUserId(uid: String) = firebaseAnalytics.setUserId(uid)

    override fun logAuthStarted(method: String) = firebaseAnalytics.logEvent("auth_started", bundleOf("method" to method))

    override fun logLogin(method: String, isNewAccount: Boolean) =
        firebaseAnalytics.logEvent("login", bundleOf("method" to method, "is_new_account" to isNewAccount))

    override fun logPlanAutoAssigned(planKey: String) =
        firebaseAnalytics.logEvent("plan_auto_assigned", bundleOf("training_plan_name" to planKey))

    override fun setWallCohort(cohort: String) = firebaseAnalytics.setUserProperty("wall_cohort", cohort)

    override fun logEntitlementAttached(isNewAccount: Boolean, entitled: Boolean) =
        firebaseAnalytics.logEvent("entitlement_attached", bundleOf("is_new_account" to isNewAccount, "entitled" to entitled))

    override fun logGuestMergeCompleted(workoutCount: Int, healthPointsMerged: Int, isNewAccount: Boolean, streakBackfilled: Boolean) =
        firebaseAnalytics.logEvent(
            "guest_merge_completed",
            bundleOf(
                "is_new_account" to isNewAccount,
                "merge_workout_count" to workoutCount.toLong(),
                "merge_health_points_merged" to healthPointsMerged.toLong(),
                "merge_streak_backfilled" to streakBackfilled,
            ),
        )

    override fun logTrialStarted() = firebaseAnalytics.logEvent("trial_started", null)
}
