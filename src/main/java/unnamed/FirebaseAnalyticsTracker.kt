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
}
