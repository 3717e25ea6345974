/*
 * Forwards each app analytics event to both Firebase Analytics and Amplitude, using the same event
 * name and parameter keys for each. Every method is a self-contained pair of calls: first
 * Firebase, then Amplitude. Firebase gets either a null bundle (no parameters), a ktx param
 * builder, or bundleOf. Amplitude gets `track` with a plain map. The class holds no state beyond
 * the two clients, so calls need no particular order. The one exception is setHeardFrom, which
 * only sets a Firebase user property and sends nothing to Amplitude.
 */
package com.dalbenex.eyecareplus.analytics

import androidx.core.os.bundleOf
import com.amplitude.android.Amplitude
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

/**
 * Implements VisionUpAnalytics by fanning each call out to two backends. The Amplitude client is
 * supplied by the caller, while the Firebase client is fetched by the class itself.
 */
class VisionUpAnalyticsImpl(private val amplitude: Amplitude) : VisionUpAnalytics {
    /**
     * Firebase.analytics resolves the instance for the default Firebase app once, at construction.
     * The default app therefore has to exist before this object is built, or construction fails.
     */
    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    override fun logOnboardingOpened() {
        // A null Bundle logs the event with no custom parameters. Every parameterless method here
        // follows this same null-plus-bare-track pattern.
        firebaseAnalytics.logEvent("app_onboarding_opened", null)
        amplitude.track("app_onboarding_opened")
    }

    override fun logOnboardingGetStartedClicked() {
        firebaseAnalytics.logEvent("app_onboarding_get_started_clicked", null)
        amplitude.track("app_onboarding_get_started_clicked")
    }

    override fun logOnboardingSkipLogin() {
        firebaseAnalytics.logEvent("app_onboarding_skip_login", null)
        amplitude.track("app_onboarding_skip_login")
    }

    override fun logOnboardingQuestionScreenOpened(name: String) {
        // The ktx logEvent overload builds the Bundle from the param calls in the lambda. The keys
        // written here must match the Amplitude map below so the two backends' reports can be
        // joined on the same names.
        firebaseAnalytics.logEvent("app_onboarding_question_screen_opened") {
            param("question_name", name)
        }
        // Amplitude receives the same key with the raw value. A question named "age" arrives in
        // both systems as question_name=age.
        amplitude.track("app_onboarding_question_screen_opened", mapOf(
            "question_name" to name))
    }

    override fun logOnboardingQuestionAnswerSelected(name: String, answer: String) {
        // Both params go into a single event, so name and answer stay paired rather than being
        // logged as separate events.
        firebaseAnalytics.logEvent("app_onboarding_question_answer_selected") {
            param("question_name", name)
            param("question_answer", answer)
        }
        amplitude.track("app_onboarding_question_answer_selected", mapOf(
            "question_name" to name,
            "question_answer" to answer))
    }

    override fun logOnboardingQuestionScreenContinueClicked(name: String) {
        firebaseAnalytics.logEvent("app_onboarding_question_screen_continue_clicked") {
            param("question_name", name)
        }
        amplitude.track("app_onboarding_question_screen_continue_clicked", mapOf(
            "question_name" to name))
    }

    override fun logOnboardingGreatStartSeen() {
        firebaseAnalytics.logEvent("app_onboarding_great_start_seen", null)
        amplitude.track("app_onboarding_great_start_seen")
    }

    override fun logAttributionSurveyAnswer(source: String, skipped: Boolean) {
        // The ktx param builder takes String, Long, Double and Bundle values but has no Boolean
        // overload. The Boolean skipped therefore goes in through bundleOf, which stores it as a
        // Boolean extra, while Amplitude gets it in its map as-is.
        firebaseAnalytics.logEvent("attribution_survey_answered", bundleOf("source" to source, "skipped" to skipped))
        amplitude.track("attribution_survey_answered", mapOf("source" to source, "skipped" to skipped))
    }

    override fun setHeardFrom(source: String) {
        // A Firebase user property attaches to the user rather than to one event. It applies to
        // events logged after it is set, and Amplitude receives no counterpart from this method.
        firebaseAnalytics.setUserProperty("heard_from", source)
    }

    override fun logSignIn(source: String) {
        firebaseAnalytics.logEvent("login") {
            // FirebaseAnalytics.Param.METHOD is the library's standard "method" key. The Amplitude
            // map uses the same constant, so both backends store the sign-in source under an
            // identical key.
            param(FirebaseAnalytics.Param.METHOD, source)
        }
        amplitude.track("login", mapOf(FirebaseAnalytics.Param.METHOD to source))
    }

    override fun logTrainingStarted(exerciseName: String) {
        firebaseAnalytics.logEvent("exercise_started") {
            param("exercise_name", exerciseName)
        }
        amplitude.track("exercise_started", mapOf(
            "exercise_name" to exerciseName))
    }

    override fun logTrainingCancelled(exerciseName: String, timeLeft: Long) {
        firebaseAnalytics.logEvent("exercise_cancelled") {
            param("exercise_name", exerciseName)
            // timeLeft is already a Long, so it uses the builder's Long overload directly.
            // Amplitude receives the same Long.
            param("time_left", timeLeft)
        }
        amplitude.track("exercise_cancelled", mapOf(
            "exercise_name" to exerciseName,
            "time_left" to timeLeft))
    }

    override fun logTrainingFinished(exerciseName: String) {
        firebaseAnalytics.logEvent("exercise_finished") {
            param("exercise_name", exerciseName)
        }
        amplitude.track("exercise_finished", mapOf(
            "exercise_name" to exerciseName))
    }

    override fun logWorkoutStarted(workoutPlanName: String) {
        firebaseAnalytics.logEvent("workout_started") {
            param("training_plan_name", workoutPlanName)
        }
        amplitude.track("workout_started", mapOf(
            "training_plan_name" to workoutPlanName))
    }

    /**
     * Unlike exercise_cancelled, this event carries only the remaining time and no plan name.
     */
    override fun logWorkoutCancelled(timeLeft: Long) {
        firebaseAnalytics.logEvent("workout_cancelled") {
            param("time_left", timeLeft)
        }
        amplitude.track("workout_cancelled", mapOf(
            "time_left" to timeLeft))
    }

    override fun logWorkoutFinished() {
        firebaseAnalytics.logEvent("workout_finished", null)
        amplitude.track("workout_finished")
    }

    /**
     * The method is named for a strike while the event string is streak_received. Dashboards see
     * only the event string.
     */
    override fun logStrikeReceived(days: Int) {
        firebaseAnalytics.logEvent("streak_received") {
            // The param builder has Long and Double overloads but none for Int, so days is
            // widened. Amplitude gets the original Int, so 7 arrives as 7L in Firebase and 7 in
            // Amplitude.
            param("days", days.toLong())
        }
        amplitude.track("streak_received", mapOf(
            "days" to days))
    }

    override fun logHeartUsed(heartsLeft: Int) {
        firebaseAnalytics.logEvent("heart_used") {
            // heartsLeft is sent to Firebase as text under "quantity", so 3 becomes "3". Amplitude
            // below receives the Int 3, so the value's type differs between the two backends.
            param("quantity", heartsLeft.toString())
        }
        amplitude.track("heart_used", mapOf(
            "quantity" to heartsLeft
        ))
    }

    override fun logStatisticsOpened() {
        firebaseAnalytics.logEvent("statistics_opened", null)
        amplitude.track("statistics_opened")
    }

    override fun logStatisticsClosed() {
        firebaseAnalytics.logEvent("statistics_closed", null)
        amplitude.track("statistics_closed")
    }

    /**
     * The event strings here use training_plans while the method names say WorkoutPlans. Renaming
     * a method leaves reporting unchanged, but changing the string splits the event history.
     */
    override fun logWorkoutPlansOpened() {
        firebaseAnalytics.logEvent("training_plans_opened", null)
        amplitude.track("training_plans_opened")
    }

    override fun logWorkoutPlanClicked(workoutPlanName: String) {
        firebaseAnalytics.logEvent("training_plan_clicked") {
            param("training_plan_name", workoutPlanName)
        }
        amplitude.track("training_plan_clicked", mapOf(
            "training_plan_name" to workoutPlanName))
    }

    override fun logWorkoutPlanSwitched(workoutPlanName: String) {
        firebaseAnalytics.logEvent("training_plan_switched") {
            param("training_plan_name", workoutPlanName)
        }
        amplitude.track("training_plan_switched", mapOf(
            "training_plan_name" to workoutPlanName))
    }

    override fun logWorkoutPlansClosed() {
        firebaseAnalytics.logEvent("training_plans_closed", null)
        amplitude.track("training_plans_closed")
    }

    override fun logAdLoaded() {
        firebaseAnalytics.logEvent("ad_loaded", null)
        amplitude.track("ad_loaded")
    }

    override fun logAdViewed() {
        firebaseAnalytics.logEvent("ad_viewed", null)
        amplitude.track("ad_viewed")
    }

    override fun logAdClicked() {
        firebaseAnalytics.logEvent("ad_clicked", null)
        amplitude.track("ad_clicked")
    }

    override fun logGoldOfferOpened(source: String) {
        firebaseAnalytics.logEvent("gold_offer_opened") {
            param("source", source)
        }
        amplitude.track("gold_offer_opened", mapOf(
            "source" to source))
    }

    override fun logGoldOfferClosed() {
        firebaseAnalytics.logEvent("gold_offer_closed", null)
        amplitude.track("gold_offer_closed")
    }

    override fun logGoldOfferCTAClicked(subscriptionId: String) {
        firebaseAnalytics.logEvent("gold_offer_cta_clicked") {
            // subscriptionId is passed through unchanged, so both backends record exactly the
            // identifier the caller supplies.
            param("subscription_id", subscriptionId)
        }
        amplitude.track("gold_offer_cta_clicked", mapOf(
            "subscription_id" to subscriptionId))
    }

    override fun logGoldOfferScrolled() {
        firebaseAnalytics.logEvent("gold_offer_scrolled", null)
        amplitude.track("gold_offer_scrolled")
    }

    override fun logUserSubscribed() {
        firebaseAnalytics.logEvent("user_subscribed", null)
        amplitude.track("user_subscribed")
    }

    override fun logUserSubscriptionCanceled() {
        // The event string spells "cancelled" with two l's even though the method name uses one.
        firebaseAnalytics.logEvent("user_subscription_cancelled", null)
        amplitude.track("user_subscription_cancelled")
    }

    override fun logFeedSwipeHorizontal(direction: String) {
        firebaseAnalytics.logEvent("feed_swipe_horizontal") {
            // direction is a free-form string from the caller, and no set of allowed values is
            // enforced here.
            param("direction", direction)
        }
        amplitude.track("feed_swipe_horizontal", mapOf("direction" to direction))
    }

    override fun logFeedSwipeVertical(position: Int, direction: String) {
        firebaseAnalytics.logEvent("feed_swipe_vertical") {
            param("direction", direction)
            // The Int position is widened to Long for Firebase under the key "index". Amplitude
            // receives the Int under the same key.
            param("index", position.toLong())
        }
        amplitude.track("feed_swipe_vertical", mapOf("direction" to direction, "index" to position))
    }

    override fun logEndOfFeed() {
        firebaseAnalytics.logEvent("end_of_feed", null)
        amplitude.track("end_of_feed")
    }

    override fun logLoginOpened() {
        firebaseAnalytics.logEvent("login_opened", null)
        amplitude.track("login_opened")
    }

    override fun logAuthLoginSeconds(passedSeconds: Long) {
        firebaseAnalytics.logEvent("auth_login_seconds") {
            // The elapsed seconds go to Firebase as a String under the standard VALUE key, so 42L
            // becomes "42". Amplitude below receives the Long 42.
            param(FirebaseAnalytics.Param.VALUE, passedSeconds.toString())
        }
        amplitude.track("auth_login_seconds", mapOf(FirebaseAnalytics.Param.VALUE to passedSeconds))
    }

    override fun logAuthLeaveSeconds(passedSeconds: Long) {
        firebaseAnalytics.logEvent("auth_leave_seconds") {
            // This is the same encoding as logAuthLoginSeconds: text in Firebase and a Long in
            // Amplitude, both under VALUE.
            param(FirebaseAnalytics.Param.VALUE, passedSeconds.toString())
        }
        amplitude.track("auth_leave_seconds", mapOf(FirebaseAnalytics.Param.VALUE to passedSeconds))
    }

    override fun logAuthTryBeforeClicked() {
        firebaseAnalytics.logEvent("auth_try_before_clicked", null)
        amplitude.track("auth_try_before_clicked")
    }

    override fun logAuthTryBeforeOpened() {
        firebaseAnalytics.logEvent("auth_try_before_opened", null)
        amplitude.track("auth_try_before_opened")
    }

    override fun logAuthProgressOpened() {
        firebaseAnalytics.logEvent("auth_progress_opened", null)
        amplitude.track("auth_progress_opened")
    }

    override fun logAuthProgressSignUpClicked() {
        firebaseAnalytics.logEvent("auth_progress_sign_up_clicked", null)
        amplitude.track("auth_progress_sign_up_clicked")
    }

    override fun logIntroPageOpen() {
        // The method name speaks of an intro page, but the recorded event is intro_how_to_viewed.
        firebaseAnalytics.logEvent("intro_how_to_viewed", null)
        amplitude.track("intro_how_to_viewed")
    }

    override fun logAuthPageOpen() {
        firebaseAnalytics.logEvent("auth_page_open", null)
        amplitude.track("auth_page_open")
    }

    override fun logIntroCardSeen(position: Int) {
        firebaseAnalytics.logEvent("intro_card_seen") {
            // This is the same Int-to-Long widening as the vertical feed swipe, under the shared
            // "index" key.
            param("index", position.toLong())
        }
        amplitude.track("intro_card_seen", mapOf("index" to position))
    }

    override fun logNotificationSent(notificationType: String) {
        firebaseAnalytics.logEvent("notification_sent") {
            param("notification_type", notificationType)
        }
        amplitude.track("notification_sent", mapOf("notification_type" to notificationType))
    }

    override fun logNotificationOpened(notificationType: String) {
        firebaseAnalytics.logEvent("notification_opened") {
            param("notification_type", notificationType)
        }
        amplitude.track("notification_opened", mapOf("notification_type" to notificationType))
    }

    override fun logNotificationDismissed(notificationType: String) {
        firebaseAnalytics.logEvent("notification_dismissed") {
            param("notification_type", notificationType)
        }
        amplitude.track("notification_dismissed", mapOf("notification_type" to notificationType))
    }

    override fun logNotificationDismissedLater(notificationType: String) {
        firebaseAnalytics.logEvent("notification_dismissed_later") {
            param("notification_type", notificationType)
        }
        amplitude.track("notification_dismissed_later", mapOf("notification_type" to notificationType))
    }

    /**
     * Type and reason travel together, so a skipped notification can be grouped by why it was
     * skipped.
     */
    override fun logNotificationSkipped(notificationType: String, reason: String) {
        firebaseAnalytics.logEvent("notification_skipped") {
            param("notification_type", notificationType)
            param("reason", reason)
        }
        amplitude.track("notification_skipped", mapOf("notification_type" to notificationType, "reason" to reason))
    }

    override fun logRetentionDay(day: Int) {
        firebaseAnalytics.logEvent("retention_day") {
            // day is widened to Long for Firebase, while Amplitude keeps the Int.
            param("day", day.toLong())
        }
        amplitude.track("retention_day", mapOf("day" to day))
    }

    override fun logFeedPlanClicked() {
        firebaseAnalytics.logEvent("feed_plan_clicked", null)
        amplitude.track("feed_plan_clicked")
    }

    override fun logHowToClicked() {
        firebaseAnalytics.logEvent("how_to_clicked", null)
        amplitude.track("how_to_clicked")
    }

    override fun logHowToStartTraining() {
        firebaseAnalytics.logEvent("how_to_start_training", null)
        amplitude.track("how_to_start_training")
    }

    override fun logHowToClosed() {
        firebaseAnalytics.logEvent("how_to_closed", null)
        amplitude.track("how_to_closed")
    }

    override fun logFeedFloatingButtonClicked(button: String) {
        firebaseAnalytics.logEvent("feed_floating_button_clicked") {
            // The button argument is stored under the key "source", not "button".
            param("source", button)
        }
        amplitude.track("feed_floating_button_clicked", mapOf("source" to button))
    }

    override fun logCalendarSyncEnabled() {
        firebaseAnalytics.logEvent("calendar_sync_enabled", null)
        amplitude.track("calendar_sync_enabled")
    }

    override fun logCalendarSyncDisabled() {
        firebaseAnalytics.logEvent("calendar_sync_disabled", null)
        amplitude.track("calendar_sync_disabled")
    }

    override fun logManageSubscriptionClicked() {
        // The event string uses the plural "subscriptions", unlike the singular in the method
        // name.
        firebaseAnalytics.logEvent("manage_subscriptions_clicked", null)
        amplitude.track("manage_subscriptions_clicked")
    }

    override fun logCalendarDeeplink(deeplinkUrl: String) {
        firebaseAnalytics.logEvent("deeplink_calendar") {
            // take(100) keeps at most the first 100 characters. A 250-character URL is cut to its
            // first 100, while a shorter URL passes through whole. The truncation is applied again
            // for Amplitude, which yields the same text.
            param("content", deeplinkUrl.take(100))
        }
        amplitude.track("deeplink_calendar", mapOf("content" to deeplinkUrl.take(100)))
    }

    override fun logDeeplinkAdAppInstall(deeplinkUrl: String) {
        firebaseAnalytics.logEvent("deeplink_ad_app_install") {
            // This applies the same 100-character cap as the calendar deeplink, on both backends.
            param("content", deeplinkUrl.take(100))
        }
        amplitude.track("deeplink_ad_app_install", mapOf("content" to deeplinkUrl.take(100)))
    }

    override fun logDeeplinkAdAppOpen(deeplinkUrl: String) {
        firebaseAnalytics.logEvent("deeplink_ad_app_open") {
            // The same cap applies here, so any part of the URL past character 100 never reaches
            // either system.
            param("content", deeplinkUrl.take(100))
        }
        amplitude.track("deeplink_ad_app_open", mapOf("content" to deeplinkUrl.take(100)))
    }

    override fun logAppUsed(days: Int) {
        firebaseAnalytics.logEvent("app_used") {
            // This is the same Int-to-Long widening used for other day counts. Amplitude receives
            // the Int.
            param("days", days.toLong())
        }
        amplitude.track("app_used", mapOf("days" to days))
    }

    override fun logAddFavorite(trainingName: String, source: String) {
        firebaseAnalytics.logEvent("favorite_add") {
            // trainingName is recorded under exercise_name, the key the exercise events also use,
            // so favorites can be matched with exercise starts and finishes.
            param("exercise_name", trainingName)
            param("source", source)
        }
        amplitude.track("favorite_add", mapOf("exercise_name" to trainingName, "source" to source))
    }

    override fun logRemoveFavorite(trainingName: String, source: String) {
        // The keys mirror favorite_add, so adds and removes for one exercise and source pair up by
        // key.
        firebaseAnalytics.logEvent("favorite_remove") {
            param("exercise_name", trainingName)
            param("source", source)
        }
        amplitude.track("favorite_remove", mapOf("exercise_name" to trainingName, "source" to source))
    }

    override fun logStartTrainingOpened() {
        firebaseAnalytics.logEvent("start_training_opened", null)
        amplitude.track("start_training_opened")
    }

    override fun logFeedUserIsNull() {
        // This event carries no parameters, so it records only that the condition was hit.
        firebaseAnalytics.logEvent("feed_user_is_null", null)
        amplitude.track("feed_user_is_null")
    }

    override fun logFeedFilterClicked(value: String) {
        firebaseAnalytics.logEvent("feed_filter_clicked") {
            // The filter value is passed as given, under the generic key "value".
            param("value", value)
        }
        amplitude.track("feed_filter_clicked", mapOf("value" to value))
    }

    override fun logFirstTrainingDialogOpened() {
        firebaseAnalytics.logEvent("first_training_dialog_opened", null)
        amplitude.track("first_training_dialog_opened")
    }

    override fun logFirstTrainingDialogClosed() {
        firebaseAnalytics.logEvent("first_training_dialog_closed", null)
        amplitude.track("first_training_dialog_closed")
    }

    override fun logFirstTrainingDialogStarted() {
        // This is the last of the three first-training-dialog events (opened, closed, started),
        // which are logged independently of one another.
        firebaseAnalytics.logEvent("first_training_dialog_started", null)
        amplitude.track("first_training_dialog_started")
    }
}
