package unnamed

/**
 * The app's analytics events as the sign-in flow reports them; AnalyticsEventLogger implements
 * them (Firebase Analytics and Amplitude).
 */
interface AnalyticsTracker {
    fun setUserId(uid: String)
    fun logAuthStarted(method: String)
    fun logLogin(method: String, isNewAccount: Boolean)
    fun logAuthTryBeforeClicked()
    fun logAuthTryBeforeOpened()
    fun logAuthProgressOpened()
    fun logAuthProgressSignUpClicked()
    fun logPlanAutoAssigned(planKey: String)
    fun setWallCohort(cohort: String)
    fun logEntitlementAttached(isNewAccount: Boolean, entitled: Boolean)
    fun logGuestMergeCompleted(workoutCount: Int, healthPointsMerged: Int, isNewAccount: Boolean, streakBackfilled: Boolean)
}
