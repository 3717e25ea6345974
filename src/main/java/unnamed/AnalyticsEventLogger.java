package unnamed;

import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.builders.MapBuilder;

/**
 * Implements AnalyticsTracker. Each event method calls the Firebase instance first and then the
 * Amplitude client, using the same event name literal and, where there are parameters, the same
 * keys. Renaming an event or a key means changing both calls. The set* methods other than
 * setUserId and setAnalyticsEnabled touch Firebase only. logConsentResolution touches Amplitude
 * only.
 */
public final class AnalyticsEventLogger implements AnalyticsTracker {
    public final FirebaseAnalytics firebaseAnalytics;
    public final com.amplitude.android.a amplitudeClient;

    /**
     * The Amplitude client is supplied by the caller. The Firebase instance always comes from
     * FirebaseAnalyticsProvider, so this constructor offers no way to substitute it.
     */
    public AnalyticsEventLogger(com.amplitude.android.a amplitudeClient) {
        this.amplitudeClient = amplitudeClient;
        this.firebaseAnalytics=FirebaseAnalyticsProvider.getAnalytics();
    }

    @Override
    public void setAnalyticsEnabled(boolean enabled) {
        // Amplitude keeps an opt-out flag, so it is the inverse of "enabled"
        amplitudeClient.a_2.e = !enabled;
    }

    @Override
    public void logAuthStarted(String method) {
        Map map = kotlin.collections.a.N(new Pair("method", method));
        trackEventWithParams("auth_started", map);
    }

    @Override
    public void logAuthPageOpen(String entryPath, String wallMode) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair("entry_path", entryPath), new Pair("wall_mode", wallMode));
        this.firebaseAnalytics.a(bundle, "auth_page_open");
        Map map = kotlin.collections.a.O(new Pair("entry_path", entryPath), new Pair("wall_mode", wallMode));
        com.amplitude.core.a.k(this.amplitudeClient, "auth_page_open", (Map) map, 4);
    }

    @Override
    public void logWallSignInTapped() {
        Map map = kotlin.collections.a.K();
        trackEventWithParams("wall_sign_in_tapped", map);
    }

    @Override
    public void logAuthErrorShown(String errorCode) {
        KotlinHelpers.checkNotNullParameter(errorCode, "errorCode");
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("error_type", errorCode));
        this.firebaseAnalytics.a(bundle, "auth_error_shown");
        LongHashes.trackEventWithProperty("error_type", errorCode, this.amplitudeClient, "auth_error_shown", 4);
    }

    @Override
    public void logAuthTryBeforeClicked() {
        String eventName = "auth_try_before_clicked";
        // Parameterless events pass a null Bundle and a null map. The Amplitude call takes 6 in
        // this form and 4 whenever a map is given. Keep that pairing when adding parameters to one
        // of these events.
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logAuthTryBeforeOpened() {
        String eventName = "auth_try_before_opened";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logAuthWallDismissed(long elapsedSeconds, String authFrictionType, String screen, int sessionNumber) {
        KotlinHelpers.checkNotNullParameter(authFrictionType, "authFrictionType");
        KotlinHelpers.checkNotNullParameter(screen, "screen");
        // Int values are cast to long for the Bundle only, while Amplitude keeps the int. For
        // example, session 3 is 3L in Firebase and 3 in Amplitude. elapsedSeconds is already a
        // long for both.
        Bundle bundle = KotlinHelpers.bundleOf(
                new Pair<>("elapsed_seconds", elapsedSeconds),
                new Pair<>("auth_friction_type", authFrictionType),
                new Pair<>("screen", screen),
                new Pair<>("session_number", (long) sessionNumber)
        );
        this.firebaseAnalytics.a(bundle, "auth_wall_dismissed");
        Map map = kotlin.collections.a.O(
                new Pair<>("elapsed_seconds", elapsedSeconds),
                new Pair<>("auth_friction_type", authFrictionType),
                new Pair<>("screen", screen),
                new Pair<>("session_number", sessionNumber));
        com.amplitude.core.a.k(this.amplitudeClient, "auth_wall_dismissed", (Map) map, 4);
    }

    @Override
    public void logAuthProgressOpened() {
        String eventName = "auth_progress_opened";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logAuthProgressSignUpClicked() {
        String eventName = "auth_progress_sign_up_clicked";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void setWallCohort(String cohort) {
        this.firebaseAnalytics.b("wall_cohort", cohort);
    }

    @Override
    public void logAuthLoginSeconds(long seconds) {
        // Firebase gets the seconds as a string and Amplitude as a long, so 42 goes out as "42"
        // and as 42L. The two reports hold this value with different types.
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("value", String.valueOf(seconds)));
        this.firebaseAnalytics.a(bundle, "auth_login_seconds");
        Map map = kotlin.collections.a.N(new Pair<>("value", seconds));
        com.amplitude.core.a.k(this.amplitudeClient, "auth_login_seconds", (Map) map, 4);
    }

    @Override
    public void logAuthLeaveSeconds(long seconds) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("value", String.valueOf(seconds)));
        this.firebaseAnalytics.a(bundle, "auth_leave_seconds");
        Map map = kotlin.collections.a.N(new Pair<>("value", seconds));
        com.amplitude.core.a.k(this.amplitudeClient, "auth_leave_seconds", (Map) map, 4);
    }

    @Override
    public void logLogin(String method, boolean isNewAccount) {
        // The raw Pairs put the boolean is_new_account into both the Bundle and the map unchanged,
        // with no 0/1 conversion as in bundleFromMap.
        Bundle bundle = KotlinHelpers.bundleOf(
                new Pair("method", method),
                new Pair("is_new_account", isNewAccount));
        this.firebaseAnalytics.a(bundle, "login");
        Map map = kotlin.collections.a.O(
                new Pair("method", method),
                new Pair("is_new_account", isNewAccount));
        com.amplitude.core.a.k(this.amplitudeClient, "login", (Map) map, 4);
    }

    @Override
    public void logLoginOpened() {
        String eventName = "login_opened";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logEntitlementAttached(boolean isNewAccount, boolean entitled) {
        Map map = kotlin.collections.a.O(
                new Pair<>("is_new_account", isNewAccount),
                new Pair<>("entitled", entitled));
        trackEventWithParams("entitlement_attached", map);
    }

    @Override
    public void logAppOnboardingOpened() {
        String eventName = "app_onboarding_opened";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logAppOnboardingGetStartedClicked() {
        String eventName = "app_onboarding_get_started_clicked";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logAppOnboardingSkipLogin() {
        String eventName = "app_onboarding_skip_login";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logAppOnboardingGreatStartSeen() {
        String eventName = "app_onboarding_great_start_seen";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logOnboardingQuestionScreenOpened(String name) {
        KotlinHelpers.checkNotNullParameter(name, "name");
        // The question name is stored under question_name in both sinks.
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("question_name", name));
        this.firebaseAnalytics.a(bundle, "app_onboarding_question_screen_opened");
        LongHashes.trackEventWithProperty("question_name", name, this.amplitudeClient, "app_onboarding_question_screen_opened", 4);
    }

    @Override
    public void logOnboardingQuestionContinueClicked(String name) {
        KotlinHelpers.checkNotNullParameter(name, "name");
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("question_name", name));
        this.firebaseAnalytics.a(bundle, "app_onboarding_question_continue_clicked");
        LongHashes.trackEventWithProperty("question_name", name, this.amplitudeClient, "app_onboarding_question_continue_clicked", 4);
    }

    @Override
    public void logOnboardingQuestionAnswerSelected(String name, String answer) {
        KotlinHelpers.checkNotNullParameter(name, "name");
        Bundle bundle = KotlinHelpers.bundleOf(
                new Pair("question_name", name),
                new Pair("question_answer", answer));
        this.firebaseAnalytics.a(bundle, "app_onboarding_question_answer_selected");
        Map map = kotlin.collections.a.O(
                new Pair("question_name", name),
                new Pair("question_answer", answer));
        com.amplitude.core.a.k(this.amplitudeClient, "app_onboarding_question_answer_selected", (Map) map, 4);
    }

    @Override
    public void logFeedFirstView() {
        Map map = kotlin.collections.a.K();
        trackEventWithParams("feed_first_view", map);
    }

    @Override
    public void logFeedEntered(Integer favoritesCount) {
        // A null favoritesCount gives an empty map. Firebase then gets a null Bundle, but
        // Amplitude still gets that empty map with 4 rather than the null/6 form. A present count
        // is widened before either sink sees it, e.g. 12 becomes 12L.
        Map map = favoritesCount != null ? kotlin.collections.a.N(new Pair<>("favorites_count", (long) favoritesCount)) : kotlin.collections.a.K();
        Bundle bundle = !map.isEmpty() ? bundleFromMap(map) : null;
        firebaseAnalytics.a(bundle, "feed_entered");
        com.amplitude.core.a.k(this.amplitudeClient, "feed_entered", (Map) map, 4);
    }

    @Override
    public void logEndOfFeed() {
        String eventName = "end_of_feed";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logFeedUserIsNull() {
        String eventName = "feed_user_is_null";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logFeedSwipeHorizontal() {
        // The direction is fixed to "left"; this method takes no argument for it.
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("direction", "left"));
        this.firebaseAnalytics.a(bundle, "feed_swipe_horizontal");
        LongHashes.trackEventWithProperty("direction", "left", this.amplitudeClient, "feed_swipe_horizontal", 4);
    }

    @Override
    public void logFeedSwipeVertical(int index, String direction) {
        // index is widened to long for Firebase only, e.g. 5 becomes 5L, while Amplitude gets the
        // int 5.
        Bundle bundle = KotlinHelpers.bundleOf(new Pair("direction", direction), new Pair("index", (long) index));
        this.firebaseAnalytics.a(bundle, "feed_swipe_vertical");
        Map map = kotlin.collections.a.O(
                new Pair("direction", direction),
                new Pair("index", index));
        com.amplitude.core.a.k(this.amplitudeClient, "feed_swipe_vertical", (Map) map, 4);
    }

    @Override
    public void logFeedFilterClicked(String value) {
        KotlinHelpers.checkNotNullParameter(value, "value");
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("value", value));
        this.firebaseAnalytics.a(bundle, "feed_filter_clicked");
        LongHashes.trackEventWithProperty("value", value, this.amplitudeClient, "feed_filter_clicked", 4);
    }

    @Override
    public void logFeedFloatingButtonClicked(String source) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("source", source));
        this.firebaseAnalytics.a(bundle, "feed_floating_button_clicked");
        LongHashes.trackEventWithProperty("source", source, this.amplitudeClient, "feed_floating_button_clicked", 4);
    }

    @Override
    public void logExerciseStarted(String exerciseName) {
        KotlinHelpers.checkNotNullParameter(exerciseName, "exerciseName");
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("exercise_name", exerciseName));
        this.firebaseAnalytics.a(bundle, "exercise_started");
        LongHashes.trackEventWithProperty("exercise_name", exerciseName, this.amplitudeClient, "exercise_started", 4);
    }

    @Override
    public void logExerciseFinished(String exerciseName) {
        KotlinHelpers.checkNotNullParameter(exerciseName, "exerciseName");
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("exercise_name", exerciseName));
        this.firebaseAnalytics.a(bundle, "exercise_finished");
        LongHashes.trackEventWithProperty("exercise_name", exerciseName, this.amplitudeClient, "exercise_finished", 4);
    }

    @Override
    public void logExerciseCancelled(String exerciseName, long timeLeft, long elapsedSeconds) {
        KotlinHelpers.checkNotNullParameter(exerciseName, "exerciseName");
        // timeLeft and elapsedSeconds are already longs, so both sinks receive the same numbers
        // here.
        Bundle bundle = KotlinHelpers.bundleOf(
                new Pair<>("exercise_name", exerciseName),
                new Pair<>("time_left", timeLeft),
                new Pair<>("elapsed_seconds", elapsedSeconds)
        );
        this.firebaseAnalytics.a(bundle, "exercise_cancelled");
        Map map = kotlin.collections.a.O(
                new Pair<>("exercise_name", exerciseName),
                new Pair<>("time_left", timeLeft),
                new Pair<>("elapsed_seconds", elapsedSeconds));
        com.amplitude.core.a.k(this.amplitudeClient, "exercise_cancelled", (Map) map, 4);
    }

    @Override
    public void logWorkoutStarted(String workoutPlanName, String firstExercise) {
        KotlinHelpers.checkNotNullParameter(workoutPlanName, "workoutPlanName");
        MapBuilder params = new MapBuilder();
        params.put("training_plan_name", workoutPlanName);
        // first_exercise is left out, not sent as null, when there is none.
        if (firstExercise != null) {
            params.put("first_exercise", firstExercise);
        }
        Map map = params.build();
        // Going through bundleFromMap, the plan name and first exercise reach Firebase through its
        // string branch. Amplitude gets the map values as built.
        this.firebaseAnalytics.a(bundleFromMap(map), "workout_started");
        com.amplitude.core.a.k(this.amplitudeClient, "workout_started", (Map) map, 4);
    }

    @Override
    public void logWorkoutFinished() {
        String eventName = "workout_finished";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logWorkoutCancelled(long timeLeft, long elapsedSeconds, Integer stepIndex) {
        MapBuilder params = new MapBuilder();
        params.put("time_left", timeLeft);
        params.put("elapsed_seconds", elapsedSeconds);
        params.put("step_index", (long) stepIndex.intValue());
        Map map = params.build();
        Bundle bundle = bundleFromMap(map);
        this.firebaseAnalytics.a(bundle, "workout_cancelled");
        com.amplitude.core.a.k(this.amplitudeClient, "workout_cancelled", (Map) map, 4);
    }

    @Override
    public void logHeartUsed(int quantity) {
        // As with the login seconds, Firebase gets the quantity as text and Amplitude as an int,
        // e.g. 3 goes out as "3" and 3.
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("quantity", String.valueOf(quantity)));
        this.firebaseAnalytics.a(bundle, "heart_used");
        Map map = kotlin.collections.a.N(new Pair<>("quantity", quantity));
        com.amplitude.core.a.k(this.amplitudeClient, "heart_used", (Map) map, 4);
    }

    @Override
    public void logStreakReceived(int days) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("days", (long) days));
        this.firebaseAnalytics.a(bundle, "streak_received");
        Map map = kotlin.collections.a.N(new Pair<>("days", days));
        com.amplitude.core.a.k(this.amplitudeClient, "streak_received", (Map) map, 4);
    }

    @Override
    public void logStatisticsOpened() {
        String eventName = "statistics_opened";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logStatisticsClosed() {
        String eventName = "statistics_closed";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logHowToClicked() {
        String eventName = "how_to_clicked";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logHowToClosed() {
        String eventName = "how_to_closed";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logTrainingPlansOpened() {
        String eventName = "training_plans_opened";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logFirstTrainingDialogOpened() {
        String eventName = "first_training_dialog_opened";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logFirstTrainingDialogStarted() {
        String eventName = "first_training_dialog_started";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logFirstTrainingDialogClosed() {
        String eventName = "first_training_dialog_closed";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logPlanAutoAssigned(String planKey) {
        KotlinHelpers.checkNotNullParameter(planKey, "planKey");
        // The plan key is reported under training_plan_name, the same key used for the plan name
        // in the clicked and switched events.
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("training_plan_name", planKey));
        this.firebaseAnalytics.a(bundle, "plan_auto_assigned");
        LongHashes.trackEventWithProperty("training_plan_name", planKey, this.amplitudeClient, "plan_auto_assigned", 4);
    }

    @Override
    public void logTrainingPlanClicked(String workoutPlanName) {
        KotlinHelpers.checkNotNullParameter(workoutPlanName, "workoutPlanName");
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("training_plan_name", workoutPlanName));
        this.firebaseAnalytics.a(bundle, "training_plan_clicked");
        LongHashes.trackEventWithProperty("training_plan_name", workoutPlanName, this.amplitudeClient, "training_plan_clicked", 4);
    }

    @Override
    public void logTrainingPlanSwitched(String workoutPlanName) {
        KotlinHelpers.checkNotNullParameter(workoutPlanName, "workoutPlanName");
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("training_plan_name", workoutPlanName));
        this.firebaseAnalytics.a(bundle, "training_plan_switched");
        LongHashes.trackEventWithProperty("training_plan_name", workoutPlanName, this.amplitudeClient, "training_plan_switched", 4);
    }

    @Override
    public void logTrainingPlansClosed() {
        String eventName = "training_plans_closed";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logAttributionSurveyAnswered(String source, boolean skipped) {
        KotlinHelpers.checkNotNullParameter(source, "source");
        Map map = kotlin.collections.a.O(
                new Pair<>("source", source),
                new Pair<>("skipped", skipped));
        trackEventWithParams("attribution_survey_answered", map);
    }

    @Override
    public void logSubscriptionTrialStarted(int days, String planId, String planType, String source) {
        KotlinHelpers.checkNotNullParameter(planId, "planId");
        KotlinHelpers.checkNotNullParameter(planType, "planType");
        KotlinHelpers.checkNotNullParameter(source, "source");
        // days is widened to long for Firebase, e.g. a 7-day trial is 7L, and stays an int for
        // Amplitude.
        Bundle bundle = KotlinHelpers.bundleOf(
                new Pair<>("plan_id", planId),
                new Pair<>("plan_type", planType),
                new Pair<>("trial_period_days", (long) days),
                new Pair<>("source", source)
        );
        this.firebaseAnalytics.a(bundle, "subscription_trial_started");
        Map map = kotlin.collections.a.O(
                new Pair<>("plan_id", planId),
                new Pair<>("plan_type", planType),
                new Pair<>("trial_period_days", days),
                new Pair<>("source", source)
        );
        com.amplitude.core.a.k(this.amplitudeClient, "subscription_trial_started", (Map) map, 4);
    }

    @Override
    public void logTrialStarted() {
        String eventName = "trial_started";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logTrialExerciseAdvanced(String exerciseName) {
        KotlinHelpers.checkNotNullParameter(exerciseName, "exerciseName");
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("exercise_name", exerciseName));
        this.firebaseAnalytics.a(bundle, "trial_exercise_advanced");
        LongHashes.trackEventWithProperty("exercise_name", exerciseName, this.amplitudeClient, "trial_exercise_advanced", 4);
    }

    @Override
    public void logTrialCompleted() {
        String eventName = "trial_completed";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logTrialAbandoned(int exercisesCompleted) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("exercises_completed", (long) exercisesCompleted));
        this.firebaseAnalytics.a(bundle, "trial_abandoned");
        Map map = kotlin.collections.a.N(new Pair<>("exercises_completed", exercisesCompleted));
        com.amplitude.core.a.k(this.amplitudeClient, "trial_abandoned", (Map) map, 4);
    }

    @Override
    public void logWorkoutModeSelected(String workoutMode) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("workout_mode", workoutMode));
        this.firebaseAnalytics.a(bundle, "workout_mode_selected");
        LongHashes.trackEventWithProperty("workout_mode", workoutMode, this.amplitudeClient, "workout_mode_selected", 4);
    }

    @Override
    public void logPaywallPlanSelected(String planId) {
        KotlinHelpers.checkNotNullParameter(planId, "planId");
        Map map = kotlin.collections.a.N(new Pair<>("plan_id", planId));
        trackEventWithParams("paywall_plan_selected", map);
    }

    @Override
    public void logPurchaseStarted(String planId, String planType, String offerToken, boolean isTrial, String source, String offerId) {
        KotlinHelpers.checkNotNullParameter(planId, "planId");
        KotlinHelpers.checkNotNullParameter(offerToken, "offerToken");
        // A null offerId becomes "base" in both sinks. Only planId and offerToken are checked;
        // planType and source are passed as given.
        Bundle bundle = KotlinHelpers.bundleOf(
                new Pair<>("plan_id", planId),
                new Pair<>("plan_type", planType),
                new Pair<>("offer_token", offerToken),
                new Pair<>("is_trial", isTrial),
                new Pair<>("source", source),
                new Pair<>("offer_id", offerId == null ? "base" : offerId)
        );
        this.firebaseAnalytics.a(bundle, "purchase_started");
        Map map = kotlin.collections.a.O(
                new Pair<>("plan_id", planId),
                new Pair<>("plan_type", planType),
                new Pair<>("offer_token", offerToken),
                new Pair<>("is_trial", isTrial),
                new Pair<>("source", source),
                new Pair<>("offer_id", offerId == null ? "base" : offerId)
        );
        com.amplitude.core.a.k(this.amplitudeClient, "purchase_started", (Map) map, 4);
    }

    /**
     * The property map is built once and the Firebase Bundle is derived from it. order_id is then
     * added to the Bundle only, so Amplitude's map never carries order_id. Only source is checked;
     * params itself is read field by field.
     */
    @Override
    public void logPurchaseCompleted(PurchaseCompletedParams params, String source, String offerId) {
        KotlinHelpers.checkNotNullParameter(source, "source");
        MapBuilder props = new MapBuilder();
        props.put("plan_id", params.planId);
        props.put("plan_type", params.planType);
        props.put("is_trial", params.isTrial);
        props.put("source", source);
        // A null offerId is reported as "base", the same default logPurchaseStarted uses. This way
        // both purchase events carry the same value for a base offer.
        props.put("offer_id", offerId == null ? "base" : offerId);
        // value and plan_price are optional. When present they are sent as doubles whatever Number
        // subtype params holds, e.g. an Integer 499 becomes 499.0. When missing, the key is left
        // out, not sent as null.
        Number value = params.value;
        if (value != null) {
            props.put("value", value.doubleValue());
        }
        String currency = params.currency;
        if (currency != null) {
            props.put("currency", currency);
        }
        Number price = params.planPrice;
        if (price != null) {
            props.put("plan_price", price.doubleValue());
        }
        Map map = props.build();
        Pair[] pairs = (Pair[]) MapPairUtils.toPairList(map).toArray(new Pair[0]);
        // The Bundle has to be built from the map before order_id is put into it. Putting order_id
        // into the map instead would also send it to Amplitude.
        Bundle bundle = KotlinHelpers.bundleOf(Arrays.copyOf(pairs, pairs.length));
        // The order id goes to Firebase only
        String orderId = params.orderId;
        if (orderId != null) {
            bundle.putString("order_id", orderId);
        }
        this.firebaseAnalytics.a(bundle, "purchase_completed");
        com.amplitude.core.a.k(this.amplitudeClient, "purchase_completed", (Map) map, 4);
    }

    @Override
    public void logPurchaseFailed(int code, int subCode, String reason, String debugMessage) {
        MapBuilder params = new MapBuilder();
        params.put("reason", reason);
        params.put("billing_response_code", code);
        params.put("billing_sub_response_code", subCode);
        // billing_debug_message is left out when null. The reason and both codes are always
        // included.
        if (debugMessage != null) {
            params.put("billing_debug_message", debugMessage);
        }
        trackEventWithParams("purchase_failed", params.build());
    }

    /**
     * Firebase and Amplitude get the same keys, each added under the same null checks. The Bundle
     * block and the map block must be edited together or the two reports drift apart.
     */
    @Override
    public void logBillingConnectionFailed(String failureType, Integer code, String debugMessage, PlayBillingInfo playInfo) {
        // The debug message and the installer package each go through StringOps.truncate(100, ...)
        // once. The results are reused for both sinks, so both see identical text.
        String sanitizedDebugMessage = null;
        if (debugMessage != null) {
            sanitizedDebugMessage = StringOps.truncate(100, debugMessage);
        }
        String safeInstaller = null;
        if (playInfo != null) {
            String installerPackage = playInfo.installerPackage;
            if (installerPackage != null) {
                String truncate = StringOps.truncate(100, installerPackage);
                safeInstaller = truncate;
            }
        }
        // failureType is the one key always present; it goes in without a null check.
        Bundle bundle = StringBuilders.bundleOfString("billing_failure_type", failureType);
        if (code != null) {
            bundle.putInt("billing_response_code", code);
        }
        if (sanitizedDebugMessage != null) {
            bundle.putString("billing_debug_message", sanitizedDebugMessage);
        }
        // The Play diagnostics, including device_manufacturer, are only present when playInfo is
        // non-null. With a null playInfo the event carries just the failure type, the response
        // code and the debug message.
        if (playInfo != null) {
            bundle.putBoolean("play_services_available", playInfo.playServicesAvailable);
            // play_services_version is optional even when playInfo is present. It is unboxed only
            // after its null check.
            if (playInfo.playServicesVersion != null) {
                bundle.putInt("play_services_version", playInfo.playServicesVersion.intValue());
            }
            bundle.putBoolean("play_store_present", playInfo.playStorePresent);
            if (safeInstaller != null) {
                bundle.putString("installer_package", safeInstaller);
            }
            bundle.putBoolean("has_internet_connection", playInfo.hasInternetConnection);
            bundle.putString("network_transport", playInfo.networkTransport);
            bundle.putString("device_manufacturer", Build.MANUFACTURER);
            bundle.putInt("connection_attempt_number", playInfo.connectionAttemptNumber);
            bundle.putLong("backoff_millis", playInfo.backoffMillis);
        }
        this.firebaseAnalytics.a(bundle, "billing_connection_failed");
        MapBuilder props = new MapBuilder();
        props.put("billing_failure_type", failureType);
        if (code != null) {
            props.put("billing_response_code", code.intValue());
        }
        if (sanitizedDebugMessage != null) {
            props.put("billing_debug_message", sanitizedDebugMessage);
        }
        if (playInfo != null) {
            props.put("play_services_available", playInfo.playServicesAvailable);
            if (playInfo.playServicesVersion != null) {
                props.put("play_services_version", playInfo.playServicesVersion.intValue());
            }
            props.put("play_store_present", playInfo.playStorePresent);
            if (safeInstaller != null) {
                props.put("installer_package", safeInstaller);
            }
            props.put("has_internet_connection", playInfo.hasInternetConnection);
            props.put("network_transport", playInfo.networkTransport);
            props.put("device_manufacturer", Build.MANUFACTURER);
            props.put("connection_attempt_number", playInfo.connectionAttemptNumber);
            props.put("backoff_millis", playInfo.backoffMillis);
        }
        Map map = props.build();
        com.amplitude.core.a.k(this.amplitudeClient, "billing_connection_failed", (Map) map, 4);
    }

    /**
     * This event goes to Amplitude only; there is no Firebase call. error_code is present only
     * when a code was given.
     */
    @Override
    public void logConsentResolution(String status, Integer code) {
        MapBuilder params = new MapBuilder();
        params.put("outcome", status);
        if (code != null) {
            params.put("error_code", code.intValue());
        }
        Map map = params.build();
        com.amplitude.core.a.k(this.amplitudeClient, "consent_resolution", (Map) map, 4);
    }

    @Override
    public void logGoldOfferOpened(String source) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("source", source));
        this.firebaseAnalytics.a(bundle, "gold_offer_opened");
        LongHashes.trackEventWithProperty("source", source, this.amplitudeClient, "gold_offer_opened", 4);
    }

    @Override
    public void logGoldOfferClosed(String source) {
        // With a source, the shared helper carries it to both sinks. Without one, the event goes
        // out bare, exactly as trackEventWithParams would send an empty map.
        if (source != null) {
            Map map = kotlin.collections.a.N(new Pair<>("source", source));
            trackEventWithParams("gold_offer_closed", map);
            return;
        }
        String eventName = "gold_offer_closed";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logGoldOfferCtaClicked(String subscriptionId) {
        KotlinHelpers.checkNotNullParameter(subscriptionId, "subscriptionId");
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("subscription_id", subscriptionId));
        this.firebaseAnalytics.a(bundle, "gold_offer_cta_clicked");
        LongHashes.trackEventWithProperty("subscription_id", subscriptionId, this.amplitudeClient, "gold_offer_cta_clicked", 4);
    }

    @Override
    public void logGoldOfferScrolled() {
        String eventName = "gold_offer_scrolled";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logGoldOfferShown(Boolean status, String source, boolean showReturnOffer) {
        MapBuilder params = new MapBuilder();
        params.put("source", source);
        params.put("is_return", showReturnOffer);
        // trial_eligible is left out when eligibility is unknown (null) rather than reported as
        // false. source and is_return are always present.
        if (status != null) {
            params.put("trial_eligible", status.booleanValue());
        }
        trackEventWithParams("gold_offer_opened", params.build());
    }

    @Override
    public void logRestoreResult(String result, String source) {
        trackEventWithParams("restore_result", kotlin.collections.a.O(
                new Pair<>("result", result),
                new Pair<>("source", source)));
    }

    @Override
    public void logManageSubscriptionsClicked() {
        String eventName = "manage_subscriptions_clicked";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logNotificationSent(String notificationType, String segment, Long scheduledAt, String campaign, Long shownAt) {
        KotlinHelpers.checkNotNullParameter(notificationType, "notificationType");
        // Optional values come in as null pairs, which the list helper leaves out
        ArrayList paramsPairs = CollectionUtils2.arrayListOf(new Pair[]{
                new Pair<>("notification_type", notificationType),
                segment != null ? new Pair<>("segment", segment) : null,
                scheduledAt != null ? new Pair<>("scheduled_at", scheduledAt.longValue()) : null,
                new Pair<>("shown_at", shownAt.longValue()),
                campaign != null ? new Pair<>("campaign", campaign) : null
        });
        Pair[] pairs = (Pair[]) paramsPairs.toArray(new Pair[0]);
        Bundle bundle = KotlinHelpers.bundleOf(Arrays.copyOf(pairs, pairs.length));
        this.firebaseAnalytics.a(bundle, "notification_sent");
        // The map is built from the same pair list as the Bundle, after null pairs are dropped.
        // Absent optional fields therefore never appear as keys in either sink.
        Map map = kotlin.collections.a.T(paramsPairs);
        com.amplitude.core.a.k(this.amplitudeClient, "notification_sent", (Map) map, 4);
    }

    @Override
    public void logNotificationOpened(String notificationType, String segment, String campaign, String action) {
        KotlinHelpers.checkNotNullParameter(notificationType, "notificationType");
        // Same scheme as logNotificationSent. Only notificationType is required, and the other
        // three fields appear only when non-null.
        ArrayList paramsPairs = CollectionUtils2.arrayListOf(new Pair[]{
                new Pair<>("notification_type", notificationType),
                segment != null ? new Pair<>("segment", segment) : null,
                campaign != null ? new Pair<>("campaign", campaign) : null,
                action != null ? new Pair<>("action", action) : null
        });
        Pair[] pairs = (Pair[]) paramsPairs.toArray(new Pair[0]);
        Bundle bundle = KotlinHelpers.bundleOf(Arrays.copyOf(pairs, pairs.length));
        this.firebaseAnalytics.a(bundle, "notification_opened");
        Map map = kotlin.collections.a.T(paramsPairs);
        com.amplitude.core.a.k(this.amplitudeClient, "notification_opened", (Map) map, 4);
    }

    @Override
    public void logNotificationDismissed(String type) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("notification_type", type));
        this.firebaseAnalytics.a(bundle, "notification_dismissed");
        LongHashes.trackEventWithProperty("notification_type", type, this.amplitudeClient, "notification_dismissed", 4);
    }

    @Override
    public void logNotificationExpired(String type) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("notification_type", type));
        this.firebaseAnalytics.a(bundle, "notification_expired");
        LongHashes.trackEventWithProperty("notification_type", type, this.amplitudeClient, "notification_expired", 4);
    }

    @Override
    public void logNotificationPermissionPrompt(String step, String source) {
        KotlinHelpers.checkNotNullParameter(source, "source");
        // Both sinks are fed from this one map, so step and source always match between them. Only
        // source is checked; step may be null.
        Map map = kotlin.collections.a.O(
                new Pair("step", step),
                new Pair("source", source));
        Pair[] pairs = (Pair[]) MapPairUtils.toPairList(map).toArray(new Pair[0]);
        Bundle bundle = KotlinHelpers.bundleOf(Arrays.copyOf(pairs, pairs.length));
        this.firebaseAnalytics.a(bundle, "notification_permission_prompt");
        com.amplitude.core.a.k(this.amplitudeClient, "notification_permission_prompt", (Map) map, 4);
    }

    @Override
    public void logNotificationPermissionResult(String result, String source) {
        KotlinHelpers.checkNotNullParameter(source, "source");
        Map map = kotlin.collections.a.O(
                new Pair("result", result),
                new Pair("source", source));
        Pair[] pairs = (Pair[]) MapPairUtils.toPairList(map).toArray(new Pair[0]);
        Bundle bundle = KotlinHelpers.bundleOf(Arrays.copyOf(pairs, pairs.length));
        this.firebaseAnalytics.a(bundle, "notification_permission_result");
        com.amplitude.core.a.k(this.amplitudeClient, "notification_permission_result", (Map) map, 4);
    }

    @Override
    public void logNotificationSuppressed(String notificationType, String reason) {
        KotlinHelpers.checkNotNullParameter(notificationType, "notificationType");
        Map map = kotlin.collections.a.O(
                new Pair("notification_type", notificationType),
                new Pair("reason", reason));
        Pair[] pairs = (Pair[]) MapPairUtils.toPairList(map).toArray(new Pair[0]);
        Bundle bundle = KotlinHelpers.bundleOf(Arrays.copyOf(pairs, pairs.length));
        this.firebaseAnalytics.a(bundle, "notification_suppressed");
        com.amplitude.core.a.k(this.amplitudeClient, "notification_suppressed", (Map) map, 4);
    }

    @Override
    public void logDeeplinkAdAppInstall(String value) {
        // truncate is called once per sink with the same input and limit, so both get the same
        // text. value itself is not checked here.
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("content", StringOps.truncate(100, value)));
        this.firebaseAnalytics.a(bundle, "deeplink_ad_app_install");
        LongHashes.trackEventWithProperty("content", StringOps.truncate(100, value), this.amplitudeClient, "deeplink_ad_app_install", 4);
    }

    @Override
    public void logDeeplinkAdAppOpen(String value) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("content", StringOps.truncate(100, value)));
        this.firebaseAnalytics.a(bundle, "deeplink_ad_app_open");
        LongHashes.trackEventWithProperty("content", StringOps.truncate(100, value), this.amplitudeClient, "deeplink_ad_app_open", 4);
    }

    @Override
    public void logFreeGoldOpened() {
        String eventName = "free_gold_opened";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logFreeGoldClosed() {
        String eventName = "free_gold_closed";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logFreeGoldCtaClicked(String feature) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("cta", feature));
        this.firebaseAnalytics.a(bundle, "free_gold_cta_clicked");
        LongHashes.trackEventWithProperty("cta", feature, this.amplitudeClient, "free_gold_cta_clicked", 4);
    }

    @Override
    public void logReviewPromptEligible(String source) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("source", source));
        this.firebaseAnalytics.a(bundle, "review_prompt_eligible");
        LongHashes.trackEventWithProperty("source", source, this.amplitudeClient, "review_prompt_eligible", 4);
    }

    @Override
    public void logReviewPromptShown(String source) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("source", source));
        this.firebaseAnalytics.a(bundle, "review_prompt_shown");
        LongHashes.trackEventWithProperty("source", source, this.amplitudeClient, "review_prompt_shown", 4);
    }

    @Override
    public void logReviewPromptFailed(String source) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("source", source));
        this.firebaseAnalytics.a(bundle, "review_prompt_failed");
        LongHashes.trackEventWithProperty("source", source, this.amplitudeClient, "review_prompt_failed", 4);
    }

    @Override
    public void logScreeningHubOpened(int completedChecksCount) {
        // The completed checks count is reported under the key check_number, the same key the
        // other screening events use for the check they refer to.
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("check_number", (long) completedChecksCount));
        this.firebaseAnalytics.a(bundle, "screening_hub_opened");
        Map map = kotlin.collections.a.N(new Pair<>("check_number", completedChecksCount));
        com.amplitude.core.a.k(this.amplitudeClient, "screening_hub_opened", (Map) map, 4);
    }

    @Override
    public void logScreeningCheckStarted(int checkNumber) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("check_number", (long) checkNumber));
        this.firebaseAnalytics.a(bundle, "screening_check_started");
        Map map = kotlin.collections.a.N(new Pair<>("check_number", checkNumber));
        com.amplitude.core.a.k(this.amplitudeClient, "screening_check_started", (Map) map, 4);
    }

    @Override
    public void logScreeningCheckQuestionAnswered(int checkNumber, int questionIndex, int answerValue, String questionId, String questionType) {
        // The indices and the answer value are widened to long for Firebase only. Amplitude gets
        // the same keys with int values.
        Bundle bundle = KotlinHelpers.bundleOf(
                new Pair<>("check_number", (long) checkNumber),
                new Pair<>("question_id", questionId),
                new Pair<>("question_index", (long) questionIndex),
                new Pair<>("answer_value", (long) answerValue),
                new Pair<>("question_type", questionType)
        );
        this.firebaseAnalytics.a(bundle, "screening_check_question_answered");
        Map map = kotlin.collections.a.O(
                new Pair<>("check_number", checkNumber),
                new Pair<>("question_id", questionId),
                new Pair<>("question_index", questionIndex),
                new Pair<>("answer_value", answerValue),
                new Pair<>("question_type", questionType));
        com.amplitude.core.a.k(this.amplitudeClient, "screening_check_question_answered", (Map) map, 4);
    }

    @Override
    public void logScreeningCheckCompleted(int checkNumber, Integer ehsScore, String ehsBand) {
        // ehs_score and ehs_band are added only when present, and to both sinks. The score is
        // widened for Firebase, e.g. 68 becomes 68L.
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("check_number", (long) checkNumber));
        if (ehsScore != null) bundle.putLong("ehs_score", ehsScore.intValue());
        if (ehsBand != null) bundle.putString("ehs_band", ehsBand);
        this.firebaseAnalytics.a(bundle, "screening_check_completed");
        Map map = kotlin.collections.a.P(new Pair<>("check_number", checkNumber));
        if (ehsScore != null) map.put("ehs_score", ehsScore.intValue());
        if (ehsBand != null) map.put("ehs_band", ehsBand);
        com.amplitude.core.a.k(this.amplitudeClient, "screening_check_completed", (Map) map, 4);
    }

    @Override
    public void logScreeningCheckAbandoned(int checkNumber, int lastAnsweredIndex) {
        Bundle bundle = KotlinHelpers.bundleOf(
                new Pair<>("check_number", (long) checkNumber),
                new Pair<>("last_question_index", (long) lastAnsweredIndex)
        );
        this.firebaseAnalytics.a(bundle, "screening_check_abandoned");
        Map map = kotlin.collections.a.O(
                new Pair<>("check_number", checkNumber),
                new Pair<>("last_question_index", lastAnsweredIndex));
        com.amplitude.core.a.k(this.amplitudeClient, "screening_check_abandoned", (Map) map, 4);
    }

    @Override
    public void logScreeningScoreRevealed(int checkNumber, int ehs, String ehsBand) {
        Bundle bundle = KotlinHelpers.bundleOf(
                new Pair<>("check_number", (long) checkNumber),
                new Pair<>("ehs_score", (long) ehs),
                new Pair<>("ehs_band", ehsBand)
        );
        this.firebaseAnalytics.a(bundle, "screening_score_revealed");
        Map map = kotlin.collections.a.O(
                new Pair<>("check_number", checkNumber),
                new Pair<>("ehs_score", ehs),
                new Pair<>("ehs_band", ehsBand));
        com.amplitude.core.a.k(this.amplitudeClient, "screening_score_revealed", (Map) map, 4);
    }

    @Override
    public void logScreeningBandRevealed(int checkNumber, String ehsBand) {
        Bundle bundle = KotlinHelpers.bundleOf(
                new Pair<>("check_number", (long) checkNumber),
                new Pair<>("ehs_band", ehsBand)
        );
        this.firebaseAnalytics.a(bundle, "screening_band_revealed");
        Map map = kotlin.collections.a.O(
                new Pair<>("check_number", checkNumber),
                new Pair<>("ehs_band", ehsBand));
        com.amplitude.core.a.k(this.amplitudeClient, "screening_band_revealed", (Map) map, 4);
    }

    @Override
    public void logScreeningBannerViewed(int checkNumber) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("check_number", (long) checkNumber));
        this.firebaseAnalytics.a(bundle, "screening_banner_viewed");
        Map map = kotlin.collections.a.N(new Pair<>("check_number", checkNumber));
        com.amplitude.core.a.k(this.amplitudeClient, "screening_banner_viewed", (Map) map, 4);
    }

    @Override
    public void logScreeningBannerTapped(int checkNumber) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("check_number", (long) checkNumber));
        this.firebaseAnalytics.a(bundle, "screening_banner_tapped");
        Map map = kotlin.collections.a.N(new Pair<>("check_number", checkNumber));
        com.amplitude.core.a.k(this.amplitudeClient, "screening_banner_tapped", (Map) map, 4);
    }

    @Override
    public void logScreeningInterventionShown(int checkNumber, String interventionType) {
        Bundle bundle = KotlinHelpers.bundleOf(
                new Pair<>("check_number", (long) checkNumber),
                new Pair<>("intervention_type", interventionType)
        );
        this.firebaseAnalytics.a(bundle, "screening_intervention_shown");
        Map map = kotlin.collections.a.O(
                new Pair<>("check_number", checkNumber),
                new Pair<>("intervention_type", interventionType));
        com.amplitude.core.a.k(this.amplitudeClient, "screening_intervention_shown", (Map) map, 4);
    }

    @Override
    public void logScreeningInterventionTapped(int checkNumber, String interventionType) {
        Bundle bundle = KotlinHelpers.bundleOf(
                new Pair<>("check_number", (long) checkNumber),
                new Pair<>("intervention_type", interventionType)
        );
        this.firebaseAnalytics.a(bundle, "screening_intervention_tapped");
        Map map = kotlin.collections.a.O(
                new Pair<>("check_number", checkNumber),
                new Pair<>("intervention_type", interventionType));
        com.amplitude.core.a.k(this.amplitudeClient, "screening_intervention_tapped", (Map) map, 4);
    }

    @Override
    public void setHeardFrom(String value) {
        this.firebaseAnalytics.b("heard_from", value);
    }

    @Override
    public void logAppUsed(int totalSessionsToday) {
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("days", (long) totalSessionsToday));
        this.firebaseAnalytics.a(bundle, "app_used");
        Map map = kotlin.collections.a.N(new Pair<>("days", totalSessionsToday));
        com.amplitude.core.a.k(this.amplitudeClient, "app_used", (Map) map, 4);
    }

    @Override
    public void setNotificationProperties(boolean enabled, Integer hour, String type) {
        // These properties are set as strings, so the boolean goes out as "true" or "false".
        String enabledStr = String.valueOf(enabled);
        // An hour of 7 becomes "7". A null hour is still passed through as null, while a null type
        // skips the segment call altogether.
        String hourStr = hour != null ? String.valueOf(hour.intValue()) : null;
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        firebaseAnalytics.b("notif_enabled", enabledStr);
        firebaseAnalytics.b("notif_reminder_hour", hourStr);
        if (type != null) {
            firebaseAnalytics.b("segment", type);
        }
    }

    @Override
    public void setSubscriberProperty(boolean isSubscriber) {
        // The flag is set as the text "true" or "false", matching notif_enabled.
        String value = String.valueOf(isSubscriber);
        this.firebaseAnalytics.b("is_subscriber", value);
    }

    /**
     * The same uid goes to the Firebase instance and then the Amplitude client. It passes
     * checkNotNullParameter before either call.
     */
    @Override
    public void setUserId(String uid) {
        KotlinHelpers.checkNotNullParameter(uid, "uid");
        this.firebaseAnalytics.a_2.zzo(uid);
        this.amplitudeClient.j(uid);
    }

    @Override
    public void logAdLoaded() {
        String eventName = "ad_loaded";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logAdClicked() {
        String eventName = "ad_clicked";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logAdViewed() {
        String eventName = "ad_viewed";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logRewardedAdLoaded() {
        String eventName = "rewarded_ad_loaded";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logRewardedAdShown() {
        String eventName = "rewarded_ad_shown";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logRewardedAdCompleted() {
        String eventName = "rewarded_ad_completed";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logRewardedAdCapped() {
        String eventName = "rewarded_ad_capped";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }


    /**
     * Shared path for events whose parameters are already in a map. The map must not be null,
     * because isEmpty is called on it straight away. An empty map becomes a null Bundle plus a
     * null Amplitude map with trailing 6. A parameterless event therefore looks the same as in the
     * methods that pass null directly.
     */
    public void trackEventWithParams(String eventName, Map map) {
        Bundle bundle;
        if (map.isEmpty()) {
            bundle = null;
        } else {
            // Unlike bundleFromMap, this path does no conversion of its own. Each map value is
            // handed to bundleOf as it is, so an int stays an int here.
            Pair[] pairs = (Pair[]) MapPairUtils.toPairList(map).toArray(new Pair[0]);
            bundle = KotlinHelpers.bundleOf(Arrays.copyOf(pairs, pairs.length));
        }
        this.firebaseAnalytics.a(bundle, eventName);
        // This check must stay in step with the first isEmpty check. A null map always goes with 6
        // and a real map with 4, the same pairing every call in this class keeps.
        if (map.isEmpty()) {
            com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
        } else {
            com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) map, 4);
        }
    }

    // Ints and booleans are stored as longs (booleans as 0/1); other values as strings cut to 100 chars
    public static Bundle bundleFromMap(Map map) {
        // Values must not be null, because the fallback branch calls toString on them. An empty
        // map gives an empty Bundle, never null.
        Bundle bundle = new Bundle();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                // Integers are widened to long rather than stored with putInt. A key always reads
                // back with getLong whether the caller put in an int or a long, e.g. 7 becomes 7L.
                bundle.putLong(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                bundle.putLong(key, ((Boolean) value).booleanValue() ? 1L : 0L);
            } else {
                // Any type not matched above lands here as its toString text. That includes Float,
                // Short and nested objects, e.g. 1.5f is stored as "1.5".
                bundle.putString(key, StringOps.truncate(100, value.toString()));
            }
        }
        return bundle;
    }


    /**
     * Generic event with caller-supplied params, which must not be null. There is no empty check
     * here. An empty params map yields an empty Bundle, and Amplitude gets the empty map with 4,
     * unlike trackEventWithParams.
     */
    @Override
    public void logCustomEvent(String eventName, Map params) {
        // Firebase receives the converted copy from bundleFromMap, while Amplitude receives the
        // caller's map unchanged. Numbers and long strings can therefore differ between the two.
        this.firebaseAnalytics.a(bundleFromMap(params), eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) params, 4);
    }

    @Override
    public void logGuestMergeCompleted(int workoutCount, int healthPointsMerged, boolean isNewAccount, boolean streakBackfilled) {
        // The counts are widened to long for Firebase, e.g. 4 workouts become 4L, while Amplitude
        // keeps the ints. The booleans go to both sinks as booleans.
        Bundle bundle = KotlinHelpers.bundleOf(
                new Pair<>("is_new_account", isNewAccount),
                new Pair<>("merge_workout_count", (long) workoutCount),
                new Pair<>("merge_health_points_merged", (long) healthPointsMerged),
                new Pair<>("merge_streak_backfilled", streakBackfilled)
        );
        this.firebaseAnalytics.a(bundle, "guest_merge_completed");
        Map map = kotlin.collections.a.O(
                new Pair<>("is_new_account", isNewAccount),
                new Pair<>("merge_workout_count", workoutCount),
                new Pair<>("merge_health_points_merged", healthPointsMerged),
                new Pair<>("merge_streak_backfilled", streakBackfilled)
        );
        com.amplitude.core.a.k(this.amplitudeClient, "guest_merge_completed", (Map) map, 4);
    }

    @Override
    public void logCalendarSyncEnabled() {
        String eventName = "calendar_sync_enabled";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logCalendarSyncDisabled() {
        String eventName = "calendar_sync_disabled";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }

    @Override
    public void logDeeplinkCalendar(String value) {
        // Same as the ad deeplink events: both sinks get the content after the same truncate call.
        Bundle bundle = KotlinHelpers.bundleOf(new Pair<>("content", StringOps.truncate(100, value)));
        this.firebaseAnalytics.a(bundle, "deeplink_calendar");
        LongHashes.trackEventWithProperty("content", StringOps.truncate(100, value), this.amplitudeClient, "deeplink_calendar", 4);
    }

    @Override
    public void logFavoriteAdd(String exerciseName, String source) {
        KotlinHelpers.checkNotNullParameter(exerciseName, "trainingName");
        Bundle bundle = KotlinHelpers.bundleOf(
                new Pair<>("exercise_name", exerciseName),
                new Pair<>("source", source)
        );
        this.firebaseAnalytics.a(bundle, "favorite_add");
        Map map = kotlin.collections.a.O(
                new Pair<>("exercise_name", exerciseName),
                new Pair<>("source", source));
        com.amplitude.core.a.k(this.amplitudeClient, "favorite_add", (Map) map, 4);
    }

    @Override
    public void logFavoriteRemove(String exerciseName, String source) {
        KotlinHelpers.checkNotNullParameter(exerciseName, "trainingName");
        Bundle bundle = KotlinHelpers.bundleOf(
                new Pair<>("exercise_name", exerciseName),
                new Pair<>("source", source)
        );
        this.firebaseAnalytics.a(bundle, "favorite_remove");
        Map map = kotlin.collections.a.O(
                new Pair<>("exercise_name", exerciseName),
                new Pair<>("source", source));
        com.amplitude.core.a.k(this.amplitudeClient, "favorite_remove", (Map) map, 4);
    }

    @Override
    public void logUserSubscriptionCancelled() {
        String eventName = "user_subscription_cancelled";
        this.firebaseAnalytics.a(null, eventName);
        com.amplitude.core.a.k(this.amplitudeClient, eventName, (Map) null, 6);
    }
}
