package unnamed

/** The app's analytics events, as the paywall, the billing flow and the sign-in send them. */
interface AnalyticsTracker {
    fun logGoldOfferOpened(source: String)

    fun logGoldOfferClosed(source: String?)

    /** trial_eligible is left out when unknown (null). */
    fun logGoldOfferShown(status: Boolean?, source: String, showReturnOffer: Boolean)

    fun logGoldOfferScrolled()

    fun logGoldOfferCtaClicked(subscriptionId: String)

    fun logPaywallPlanSelected(planId: String)

    /** A null offerId is sent as "base". */
    fun logPurchaseStarted(planId: String, planType: String, offerToken: String, isTrial: Boolean, source: String, offerId: String?)

    fun setUserId(uid: String)

    fun logAuthStarted(method: String)

    fun logLogin(method: String, isNewAccount: Boolean)

    fun logPlanAutoAssigned(planKey: String)

    fun setWallCohort(cohort: String)

    fun logEntitlementAttached(isNewAccount: Boolean, entitled: Boolean)

    fun logGuestMergeCompleted(workoutCount: Int, healthPointsMerged: Int, isNewAccount: Boolean, streakBackfilled: Boolean)

    fun logTrialStarted()
}
