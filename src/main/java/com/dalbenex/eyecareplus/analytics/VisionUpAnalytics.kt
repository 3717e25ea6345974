/*
 * Declares analytics calls as one method per tracked action, grouped by feature: onboarding,
 * subscriptions, feed, notifications, workouts, authentication, offers, deep links and favorites.
 * Nothing here fixes event names or parameter keys; an implementation chooses them. Events and
 * Params hold matching strings for many methods, though not for logAttributionSurveyAnswer,
 * logNotificationSkipped or logRetentionDay.
 */
package com.dalbenex.eyecareplus.analytics

interface VisionUpAnalytics {

    fun logOnboardingOpened()
    fun logOnboardingGetStartedClicked()
    fun logOnboardingQuestionScreenOpened(name: String)
    fun logOnboardingQuestionScreenContinueClicked(name: String)
    fun logOnboardingQuestionAnswerSelected(name: String, answer: String)
    fun logOnboardingGreatStartSeen()
    fun logOnboardingSkipLogin()
    /**
     * The skipped flag travels alongside source, so a skipped survey is still reported through
     * this one call.
     */
    fun logAttributionSurveyAnswer(source: String, skipped: Boolean)
    /** Sets the heard_from user property: where the user heard of the app. */
    fun setHeardFrom(source: String)

    fun logUserSubscribed()
    fun logUserSubscriptionCanceled()

    fun logHeartUsed(heartsLeft: Int)
    /**
     * Spelled strike here, while Events names the matching string STREAK_RECEIVED.
     */
    fun logStrikeReceived(days: Int)

    fun logFirstTrainingDialogOpened()
    fun logFirstTrainingDialogStarted()
    fun logFirstTrainingDialogClosed()

    fun logFeedFloatingButtonClicked(button: String)
    fun logFeedFilterClicked(value: String)
    /**
     * Vertical swipes carry a feed position and a direction, horizontal ones only a direction.
     */
    fun logFeedSwipeVertical(position: Int, direction: String)
    fun logFeedSwipeHorizontal(direction: String)
    fun logFeedPlanClicked()

    fun logFeedUserIsNull()

    fun logEndOfFeed()

    fun logIntroPageOpen()
    fun logIntroCardSeen(position: Int)

    fun logAppUsed(days: Int)

    fun logAdViewed()
    fun logAdClicked()
    fun logAdLoaded()

    fun logCalendarDeeplink(deeplinkUrl: String)

    fun logNotificationSent(notificationType: String)
    fun logNotificationOpened(notificationType: String)
    fun logNotificationDismissed(notificationType: String)
    /** A reminder swiped away after it had been shown for three hours or more. */
    fun logNotificationDismissedLater(notificationType: String)
    /** A notification the policy held back, with why ("quiet_hours", "wall", "entitled"...). */
    fun logNotificationSkipped(notificationType: String, reason: String)
    /** A day of the retention sequence reached, counted from install. */
    fun logRetentionDay(day: Int)

    fun logStartTrainingOpened()
    fun logLoginOpened()

    fun logWorkoutStarted(workoutPlanName: String)
    fun logWorkoutFinished()
    /**
     * timeLeft is a Long, unlike the Int counts above, and this interface fixes no unit for it.
     */
    fun logWorkoutCancelled(timeLeft: Long)

    fun logTrainingStarted(exerciseName: String)
    fun logTrainingFinished(exerciseName: String)
    fun logTrainingCancelled(exerciseName: String, timeLeft: Long)

    fun logHowToClicked()
    fun logHowToStartTraining()
    fun logHowToClosed()

    fun logStatisticsOpened()
    fun logStatisticsClosed()

    fun logWorkoutPlansOpened()
    fun logWorkoutPlanClicked(workoutPlanName: String)
    fun logWorkoutPlanSwitched(workoutPlanName: String)
    fun logWorkoutPlansClosed()

    fun logCalendarSyncEnabled()
    fun logCalendarSyncDisabled()

    fun logAuthPageOpen()
    fun logAuthProgressOpened()
    fun logAuthProgressSignUpClicked()
    fun logAuthTryBeforeOpened()
    fun logAuthTryBeforeClicked()
    /**
     * Both take elapsed seconds as a Long, matching the AUTH_LOGIN_SECONDS and AUTH_LEAVE_SECONDS
     * events.
     */
    fun logAuthLoginSeconds(passedSeconds: Long)
    fun logAuthLeaveSeconds(passedSeconds: Long)

    fun logGoldOfferOpened(source: String)
    fun logGoldOfferScrolled()
    fun logGoldOfferClosed()
    fun logGoldOfferCTAClicked(subscriptionId: String)

    fun logDeeplinkAdAppInstall(deeplinkUrl: String)
    fun logDeeplinkAdAppOpen(deeplinkUrl: String)

    fun logManageSubscriptionClicked()

    fun logAddFavorite(trainingName: String, source: String)
    fun logRemoveFavorite(trainingName: String, source: String)

    fun logSignIn(source: String)
}
