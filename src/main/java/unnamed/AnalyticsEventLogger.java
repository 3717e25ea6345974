/*
 * Turns app-level tracking calls into analytics events for two sinks. Every log method except
 * logConsentResolution builds a Firebase Bundle and an Amplitude property map with the same keys,
 * and sends both under the same event name through FirebaseAnalytics.logEvent and Amplitude.track.
 * The helpers trackEventWithParams and bundleFromMap derive both payloads from one map, while many
 * methods build the Bundle and the map side by side by hand. The set methods write Firebase user
 * properties or the user id instead of events. Both clients sit in final fields assigned once in
 * the constructor and are shared by every method.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.amplitude.android.Amplitude;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Numbers often differ in type between the two sinks: the Bundle gets ints widened to long, or in
 * a few methods turned into decimal strings, while the Amplitude map keeps the int. For example
 * logStreakReceived(7) puts 7L into the Bundle and Integer 7 into the map. Event names and keys
 * are literal strings repeated in each method, so renaming one means editing both payloads in that
 * method.
 */
public final class AnalyticsEventLogger implements AnalyticsTracker {
    /**
     * Assigned once in the constructor and used for events, user properties and the user id.
     */
    public final FirebaseAnalytics firebaseAnalytics;
    /**
     * Supplied by the caller; besides tracking, its configuration holds the opt-out flag toggled
     * by setAnalyticsEnabled, and it receives the same user id as Firebase in setUserId.
     */
    public final Amplitude amplitudeClient;

    /**
     * The Amplitude client is supplied by the caller. The Firebase instance always comes from
     * FirebaseAnalytics.getInstance, so this constructor offers no way to substitute it.
     */
    public AnalyticsEventLogger(Amplitude amplitudeClient) {
        this.amplitudeClient = amplitudeClient;
        // getInstance is called here and not per event, so every later call on this logger reuses
        // the one handle obtained at construction.
        this.firebaseAnalytics=FirebaseAnalytics.getInstance(ContextProvider.getContext());
    }

    /**
     * Only the Amplitude configuration is changed; no Firebase setting is touched, so the log
     * methods here keep calling logEvent whatever this flag says.
     */
    @Override
    public void setAnalyticsEnabled(boolean enabled) {
        // Amplitude keeps an opt-out flag, so it is the inverse of "enabled"
        amplitudeClient.getConfiguration().setOptOut(!enabled);
    }

    /**
     * Goes through trackEventWithParams; the map is never empty, so Firebase gets the method via
     * bundleOf and Amplitude gets the same one-entry map.
     */
    @Override
    public void logAuthStarted(String method) {
        Map map = MapsKt.mapOf(new Pair("method", method));
        trackEventWithParams("auth_started", map);
    }

    /**
     * Builds the Bundle and the map by hand with identical keys, so both payloads are always sent,
     * even when entryPath or wallMode is null.
     */
    @Override
    public void logAuthPageOpen(String entryPath, String wallMode) {
        Bundle bundle = BundleKt.bundleOf(new Pair("entry_path", entryPath), new Pair("wall_mode", wallMode));
        this.firebaseAnalytics.logEvent("auth_page_open", bundle);
        Map map = MapsKt.mapOf(new Pair("entry_path", entryPath), new Pair("wall_mode", wallMode));
        this.amplitudeClient.track("auth_page_open", map);
    }

    /**
     * An empty map makes trackEventWithParams pass null to both sinks, the same result as the
     * parameterless methods that call logEvent and track directly.
     */
    @Override
    public void logWallSignInTapped() {
        Map map = MapsKt.emptyMap();
        trackEventWithParams("wall_sign_in_tapped", map);
    }

    /**
     * The null check throws before either sink is called, so a null errorCode logs nothing; the
     * value is sent under the key error_type.
     */
    @Override
    public void logAuthErrorShown(String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Bundle bundle = BundleKt.bundleOf(new Pair<>("error_type", errorCode));
        this.firebaseAnalytics.logEvent("auth_error_shown", bundle);
        this.amplitudeClient.track("auth_error_shown", MapsKt.mapOf(new Pair<>("error_type", errorCode)));
    }

    /**
     * Parameterless events pass null as both the Bundle and the property map; the local keeps one
     * string so both sinks receive the identical event name.
     */
    @Override
    public void logAuthTryBeforeClicked() {
        String eventName = "auth_try_before_clicked";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logAuthTryBeforeOpened() {
        String eventName = "auth_try_before_opened";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    /**
     * elapsedSeconds is already a long for both sinks, but sessionNumber is widened only for
     * Firebase: a session number of 3 becomes 3L in the Bundle and Integer 3 in the map. Both
     * string parameters are null-checked before anything is sent.
     */
    @Override
    public void logAuthWallDismissed(long elapsedSeconds, String authFrictionType, String screen, int sessionNumber) {
        Intrinsics.checkNotNullParameter(authFrictionType, "authFrictionType");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("elapsed_seconds", elapsedSeconds),
                new Pair<>("auth_friction_type", authFrictionType),
                new Pair<>("screen", screen),
                new Pair<>("session_number", (long) sessionNumber)
        );
        this.firebaseAnalytics.logEvent("auth_wall_dismissed", bundle);
        Map map = MapsKt.mapOf(
                new Pair<>("elapsed_seconds", elapsedSeconds),
                new Pair<>("auth_friction_type", authFrictionType),
                new Pair<>("screen", screen),
                new Pair<>("session_number", sessionNumber));
        this.amplitudeClient.track("auth_wall_dismissed", map);
    }

    @Override
    public void logAuthProgressOpened() {
        String eventName = "auth_progress_opened";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logAuthProgressSignUpClicked() {
        String eventName = "auth_progress_sign_up_clicked";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    /**
     * Sets a Firebase user property only; Amplitude receives nothing from this method.
     */
    @Override
    public void setWallCohort(String cohort) {
        this.firebaseAnalytics.setUserProperty("wall_cohort", cohort);
    }

    /**
     * Firebase receives the seconds as a decimal string while Amplitude receives the long: 42
     * seconds becomes "42" in the Bundle and 42L in the map.
     */
    @Override
    public void logAuthLoginSeconds(long seconds) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("value", String.valueOf(seconds)));
        this.firebaseAnalytics.logEvent("auth_login_seconds", bundle);
        Map map = MapsKt.mapOf(new Pair<>("value", seconds));
        this.amplitudeClient.track("auth_login_seconds", map);
    }

    /**
     * Same string-versus-long split as logAuthLoginSeconds, under the event name
     * auth_leave_seconds.
     */
    @Override
    public void logAuthLeaveSeconds(long seconds) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("value", String.valueOf(seconds)));
        this.firebaseAnalytics.logEvent("auth_leave_seconds", bundle);
        Map map = MapsKt.mapOf(new Pair<>("value", seconds));
        this.amplitudeClient.track("auth_leave_seconds", map);
    }

    /**
     * bundleOf stores isNewAccount with putBoolean here, unlike bundleFromMap, which would turn it
     * into 0 or 1.
     */
    @Override
    public void logLogin(String method, boolean isNewAccount) {
        Bundle bundle = BundleKt.bundleOf(
                new Pair("method", method),
                new Pair("is_new_account", isNewAccount));
        this.firebaseAnalytics.logEvent("login", bundle);
        Map map = MapsKt.mapOf(
                new Pair("method", method),
                new Pair("is_new_account", isNewAccount));
        this.amplitudeClient.track("login", map);
    }

    @Override
    public void logLoginOpened() {
        String eventName = "login_opened";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    /**
     * Both booleans pass through trackEventWithParams; the map always has two entries, so Firebase
     * gets them via bundleOf as booleans and Amplitude gets the map as built.
     */
    @Override
    public void logEntitlementAttached(boolean isNewAccount, boolean entitled) {
        Map map = MapsKt.mapOf(
                new Pair<>("is_new_account", isNewAccount),
                new Pair<>("entitled", entitled));
        trackEventWithParams("entitlement_attached", map);
    }

    /**
     * The onboarding events below carry the app_onboarding_ prefix in their event names, which the
     * method names do not have.
     */
    @Override
    public void logAppOnboardingOpened() {
        String eventName = "app_onboarding_opened";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logAppOnboardingGetStartedClicked() {
        String eventName = "app_onboarding_get_started_clicked";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logAppOnboardingSkipLogin() {
        String eventName = "app_onboarding_skip_login";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logAppOnboardingGreatStartSeen() {
        String eventName = "app_onboarding_great_start_seen";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    /**
     * The question name is checked for null before either sink is called and is sent under
     * question_name.
     */
    @Override
    public void logOnboardingQuestionScreenOpened(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Bundle bundle = BundleKt.bundleOf(new Pair<>("question_name", name));
        this.firebaseAnalytics.logEvent("app_onboarding_question_screen_opened", bundle);
        this.amplitudeClient.track("app_onboarding_question_screen_opened", MapsKt.mapOf(new Pair<>("question_name", name)));
    }

    @Override
    public void logOnboardingQuestionContinueClicked(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Bundle bundle = BundleKt.bundleOf(new Pair<>("question_name", name));
        this.firebaseAnalytics.logEvent("app_onboarding_question_continue_clicked", bundle);
        this.amplitudeClient.track("app_onboarding_question_continue_clicked", MapsKt.mapOf(new Pair<>("question_name", name)));
    }

    /**
     * Only name is null-checked; answer is passed to both sinks as given under question_answer.
     */
    @Override
    public void logOnboardingQuestionAnswerSelected(String name, String answer) {
        Intrinsics.checkNotNullParameter(name, "name");
        Bundle bundle = BundleKt.bundleOf(
                new Pair("question_name", name),
                new Pair("question_answer", answer));
        this.firebaseAnalytics.logEvent("app_onboarding_question_answer_selected", bundle);
        Map map = MapsKt.mapOf(
                new Pair("question_name", name),
                new Pair("question_answer", answer));
        this.amplitudeClient.track("app_onboarding_question_answer_selected", map);
    }

    /**
     * Sent through trackEventWithParams with an empty map, so both sinks get null payloads.
     */
    @Override
    public void logFeedFirstView() {
        Map map = MapsKt.emptyMap();
        trackEventWithParams("feed_first_view", map);
    }

    /**
     * With a count, the map holds one long and bundleFromMap writes it with putLong. With null,
     * Firebase gets a null Bundle while Amplitude gets the empty map itself rather than null,
     * which differs from trackEventWithParams.
     */
    @Override
    public void logFeedEntered(Integer favoritesCount) {
        // The int is widened before it goes into the map, so both sinks see the same long: 5
        // favorites becomes 5L in each.
        Map map = favoritesCount != null ? MapsKt.mapOf(new Pair<>("favorites_count", (long) favoritesCount)) : MapsKt.emptyMap();
        Bundle bundle = !map.isEmpty() ? bundleFromMap(map) : null;
        firebaseAnalytics.logEvent("feed_entered", bundle);
        this.amplitudeClient.track("feed_entered", map);
    }

    /**
     * The same null-payload pattern applies to the remaining parameterless feed, statistics,
     * how-to and training-plan events.
     */
    @Override
    public void logEndOfFeed() {
        String eventName = "end_of_feed";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logFeedUserIsNull() {
        String eventName = "feed_user_is_null";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    /**
     * The direction is the constant left on every call; the method takes no argument that could
     * change it.
     */
    @Override
    public void logFeedSwipeHorizontal() {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("direction", "left"));
        this.firebaseAnalytics.logEvent("feed_swipe_horizontal", bundle);
        this.amplitudeClient.track("feed_swipe_horizontal", MapsKt.mapOf(new Pair<>("direction", "left")));
    }

    /**
     * index is widened to long for Firebase but kept as an int for Amplitude; direction is not
     * null-checked and is sent as given.
     */
    @Override
    public void logFeedSwipeVertical(int index, String direction) {
        Bundle bundle = BundleKt.bundleOf(new Pair("direction", direction), new Pair("index", (long) index));
        this.firebaseAnalytics.logEvent("feed_swipe_vertical", bundle);
        Map map = MapsKt.mapOf(
                new Pair("direction", direction),
                new Pair("index", index));
        this.amplitudeClient.track("feed_swipe_vertical", map);
    }

    /**
     * value is null-checked first, so a null filter logs nothing to either sink.
     */
    @Override
    public void logFeedFilterClicked(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Bundle bundle = BundleKt.bundleOf(new Pair<>("value", value));
        this.firebaseAnalytics.logEvent("feed_filter_clicked", bundle);
        this.amplitudeClient.track("feed_filter_clicked", MapsKt.mapOf(new Pair<>("value", value)));
    }

    /**
     * source is not null-checked and is sent to both sinks as given.
     */
    @Override
    public void logFeedFloatingButtonClicked(String source) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("source", source));
        this.firebaseAnalytics.logEvent("feed_floating_button_clicked", bundle);
        this.amplitudeClient.track("feed_floating_button_clicked", MapsKt.mapOf(new Pair<>("source", source)));
    }

    /**
     * The start and finish events share one layout keyed by exercise_name and differ only in event
     * name.
     */
    @Override
    public void logExerciseStarted(String exerciseName) {
        Intrinsics.checkNotNullParameter(exerciseName, "exerciseName");
        Bundle bundle = BundleKt.bundleOf(new Pair<>("exercise_name", exerciseName));
        this.firebaseAnalytics.logEvent("exercise_started", bundle);
        this.amplitudeClient.track("exercise_started", MapsKt.mapOf(new Pair<>("exercise_name", exerciseName)));
    }

    @Override
    public void logExerciseFinished(String exerciseName) {
        Intrinsics.checkNotNullParameter(exerciseName, "exerciseName");
        Bundle bundle = BundleKt.bundleOf(new Pair<>("exercise_name", exerciseName));
        this.firebaseAnalytics.logEvent("exercise_finished", bundle);
        this.amplitudeClient.track("exercise_finished", MapsKt.mapOf(new Pair<>("exercise_name", exerciseName)));
    }

    /**
     * Both durations are already long, so no widening is needed and both sinks get identical
     * values along with the checked exercise name.
     */
    @Override
    public void logExerciseCancelled(String exerciseName, long timeLeft, long elapsedSeconds) {
        Intrinsics.checkNotNullParameter(exerciseName, "exerciseName");
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("exercise_name", exerciseName),
                new Pair<>("time_left", timeLeft),
                new Pair<>("elapsed_seconds", elapsedSeconds)
        );
        this.firebaseAnalytics.logEvent("exercise_cancelled", bundle);
        Map map = MapsKt.mapOf(
                new Pair<>("exercise_name", exerciseName),
                new Pair<>("time_left", timeLeft),
                new Pair<>("elapsed_seconds", elapsedSeconds));
        this.amplitudeClient.track("exercise_cancelled", map);
    }

    /**
     * The optional first exercise is left out rather than sent as null. bundleFromMap then cuts
     * each string to 100 characters for Firebase while Amplitude receives the full strings: a
     * 130-character plan name reaches Firebase as its first 100 characters and Amplitude whole.
     */
    @Override
    public void logWorkoutStarted(String workoutPlanName, String firstExercise) {
        Intrinsics.checkNotNullParameter(workoutPlanName, "workoutPlanName");
        MapBuilder params = new MapBuilder();
        params.put("training_plan_name", workoutPlanName);
        if (firstExercise != null) {
            params.put("first_exercise", firstExercise);
        }
        // build() finishes the builder, and the one resulting map feeds both bundleFromMap and
        // Amplitude, so both see the same set of keys.
        Map map = params.build();
        this.firebaseAnalytics.logEvent("workout_started", bundleFromMap(map));
        this.amplitudeClient.track("workout_started", map);
    }

    @Override
    public void logWorkoutFinished() {
        String eventName = "workout_finished";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    /**
     * Time left and elapsed seconds are always present; stepIndex is widened to long before it is
     * added, so both sinks see a Long. With time left 30, elapsed 90 and step 2, each payload
     * carries three long entries; with no step, only two.
     */
    @Override
    public void logWorkoutCancelled(long timeLeft, long elapsedSeconds, Integer stepIndex) {
        MapBuilder params = new MapBuilder();
        params.put("time_left", timeLeft);
        params.put("elapsed_seconds", elapsedSeconds);
        if (stepIndex != null) {
            params.put("step_index", (long) stepIndex.intValue());
        }
        Map map = params.build();
        Bundle bundle = bundleFromMap(map);
        this.firebaseAnalytics.logEvent("workout_cancelled", bundle);
        this.amplitudeClient.track("workout_cancelled", map);
    }

    /**
     * Firebase gets the quantity as a decimal string and Amplitude as an int: 3 hearts become "3"
     * and 3.
     */
    @Override
    public void logHeartUsed(int quantity) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("quantity", String.valueOf(quantity)));
        this.firebaseAnalytics.logEvent("heart_used", bundle);
        Map map = MapsKt.mapOf(new Pair<>("quantity", quantity));
        this.amplitudeClient.track("heart_used", map);
    }

    /**
     * days is widened to long only for Firebase.
     */
    @Override
    public void logStreakReceived(int days) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("days", (long) days));
        this.firebaseAnalytics.logEvent("streak_received", bundle);
        Map map = MapsKt.mapOf(new Pair<>("days", days));
        this.amplitudeClient.track("streak_received", map);
    }

    @Override
    public void logStatisticsOpened() {
        String eventName = "statistics_opened";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logStatisticsClosed() {
        String eventName = "statistics_closed";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logHowToClicked() {
        String eventName = "how_to_clicked";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logHowToClosed() {
        String eventName = "how_to_closed";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logTrainingPlansOpened() {
        String eventName = "training_plans_opened";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logFirstTrainingDialogOpened() {
        String eventName = "first_training_dialog_opened";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logFirstTrainingDialogStarted() {
        String eventName = "first_training_dialog_started";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logFirstTrainingDialogClosed() {
        String eventName = "first_training_dialog_closed";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    /**
     * The plan key is sent under training_plan_name, the same key used by the training-plan click
     * and switch events.
     */
    @Override
    public void logPlanAutoAssigned(String planKey) {
        Intrinsics.checkNotNullParameter(planKey, "planKey");
        Bundle bundle = BundleKt.bundleOf(new Pair<>("training_plan_name", planKey));
        this.firebaseAnalytics.logEvent("plan_auto_assigned", bundle);
        this.amplitudeClient.track("plan_auto_assigned", MapsKt.mapOf(new Pair<>("training_plan_name", planKey)));
    }

    @Override
    public void logTrainingPlanClicked(String workoutPlanName) {
        Intrinsics.checkNotNullParameter(workoutPlanName, "workoutPlanName");
        Bundle bundle = BundleKt.bundleOf(new Pair<>("training_plan_name", workoutPlanName));
        this.firebaseAnalytics.logEvent("training_plan_clicked", bundle);
        this.amplitudeClient.track("training_plan_clicked", MapsKt.mapOf(new Pair<>("training_plan_name", workoutPlanName)));
    }

    @Override
    public void logTrainingPlanSwitched(String workoutPlanName) {
        Intrinsics.checkNotNullParameter(workoutPlanName, "workoutPlanName");
        Bundle bundle = BundleKt.bundleOf(new Pair<>("training_plan_name", workoutPlanName));
        this.firebaseAnalytics.logEvent("training_plan_switched", bundle);
        this.amplitudeClient.track("training_plan_switched", MapsKt.mapOf(new Pair<>("training_plan_name", workoutPlanName)));
    }

    @Override
    public void logTrainingPlansClosed() {
        String eventName = "training_plans_closed";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    /**
     * source is null-checked and sent with the skipped flag; the map always has two entries, so
     * trackEventWithParams sends both to both sinks.
     */
    @Override
    public void logAttributionSurveyAnswered(String source, boolean skipped) {
        Intrinsics.checkNotNullParameter(source, "source");
        Map map = MapsKt.mapOf(
                new Pair<>("source", source),
                new Pair<>("skipped", skipped));
        trackEventWithParams("attribution_survey_answered", map);
    }

    /**
     * All three strings are null-checked before anything is sent. days goes under
     * trial_period_days, widened to long for Firebase and kept as an int for Amplitude.
     */
    @Override
    public void logSubscriptionTrialStarted(int days, String planId, String planType, String source) {
        Intrinsics.checkNotNullParameter(planId, "planId");
        Intrinsics.checkNotNullParameter(planType, "planType");
        Intrinsics.checkNotNullParameter(source, "source");
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("plan_id", planId),
                new Pair<>("plan_type", planType),
                new Pair<>("trial_period_days", (long) days),
                new Pair<>("source", source)
        );
        this.firebaseAnalytics.logEvent("subscription_trial_started", bundle);
        Map map = MapsKt.mapOf(
                new Pair<>("plan_id", planId),
                new Pair<>("plan_type", planType),
                new Pair<>("trial_period_days", days),
                new Pair<>("source", source)
        );
        this.amplitudeClient.track("subscription_trial_started", map);
    }

    @Override
    public void logTrialStarted() {
        String eventName = "trial_started";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    /**
     * The exercise name is null-checked and sent under exercise_name, like the regular exercise
     * events.
     */
    @Override
    public void logTrialExerciseAdvanced(String exerciseName) {
        Intrinsics.checkNotNullParameter(exerciseName, "exerciseName");
        Bundle bundle = BundleKt.bundleOf(new Pair<>("exercise_name", exerciseName));
        this.firebaseAnalytics.logEvent("trial_exercise_advanced", bundle);
        this.amplitudeClient.track("trial_exercise_advanced", MapsKt.mapOf(new Pair<>("exercise_name", exerciseName)));
    }

    @Override
    public void logTrialCompleted() {
        String eventName = "trial_completed";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    /**
     * exercisesCompleted is widened to long for Firebase and kept as an int for Amplitude.
     */
    @Override
    public void logTrialAbandoned(int exercisesCompleted) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("exercises_completed", (long) exercisesCompleted));
        this.firebaseAnalytics.logEvent("trial_abandoned", bundle);
        Map map = MapsKt.mapOf(new Pair<>("exercises_completed", exercisesCompleted));
        this.amplitudeClient.track("trial_abandoned", map);
    }

    /**
     * workoutMode is not null-checked and passes to both sinks as given.
     */
    @Override
    public void logWorkoutModeSelected(String workoutMode) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("workout_mode", workoutMode));
        this.firebaseAnalytics.logEvent("workout_mode_selected", bundle);
        this.amplitudeClient.track("workout_mode_selected", MapsKt.mapOf(new Pair<>("workout_mode", workoutMode)));
    }

    /**
     * planId is null-checked, then the one-entry map goes through trackEventWithParams to both
     * sinks.
     */
    @Override
    public void logPaywallPlanSelected(String planId) {
        Intrinsics.checkNotNullParameter(planId, "planId");
        Map map = MapsKt.mapOf(new Pair<>("plan_id", planId));
        trackEventWithParams("paywall_plan_selected", map);
    }

    /**
     * Only planId and offerToken are null-checked; planType and source pass through as given. A
     * null offerId is replaced by the literal base in both payloads, so offer_id is always
     * present.
     */
    @Override
    public void logPurchaseStarted(String planId, String planType, String offerToken, boolean isTrial, String source, String offerId) {
        Intrinsics.checkNotNullParameter(planId, "planId");
        Intrinsics.checkNotNullParameter(offerToken, "offerToken");
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("plan_id", planId),
                new Pair<>("plan_type", planType),
                new Pair<>("offer_token", offerToken),
                new Pair<>("is_trial", isTrial),
                new Pair<>("source", source),
                new Pair<>("offer_id", offerId == null ? "base" : offerId)
        );
        this.firebaseAnalytics.logEvent("purchase_started", bundle);
        Map map = MapsKt.mapOf(
                new Pair<>("plan_id", planId),
                new Pair<>("plan_type", planType),
                new Pair<>("offer_token", offerToken),
                new Pair<>("is_trial", isTrial),
                new Pair<>("source", source),
                new Pair<>("offer_id", offerId == null ? "base" : offerId)
        );
        this.amplitudeClient.track("purchase_started", map);
    }

    /**
     * The five base properties always go in; value, currency and plan price are added only when
     * present. The two Numbers are converted to double, so an Integer value of 9 is sent as 9.0 to
     * both sinks.
     */
    @Override
    public void logPurchaseCompleted(PurchaseCompletedParams params, String source, String offerId) {
        Intrinsics.checkNotNullParameter(source, "source");
        MapBuilder props = new MapBuilder();
        props.put("plan_id", params.planId);
        props.put("plan_type", params.planType);
        props.put("is_trial", params.isTrial);
        props.put("source", source);
        props.put("offer_id", offerId == null ? "base" : offerId);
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
        // The finished map is turned back into pairs so bundleOf can choose a put method per
        // value; is_trial becomes a boolean and value a double in the Bundle.
        Pair[] pairs = (Pair[]) MapsKt.toList(map).toArray(new Pair[0]);
        Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
        // The order id goes to Firebase only
        String orderId = params.orderId;
        if (orderId != null) {
            bundle.putString("order_id", orderId);
        }
        // order_id is added after the Bundle is created, so when an order id exists the Firebase
        // payload has one key more than the Amplitude map.
        this.firebaseAnalytics.logEvent("purchase_completed", bundle);
        this.amplitudeClient.track("purchase_completed", map);
    }

    /**
     * The two response codes go into the map as Integers, so bundleOf in trackEventWithParams
     * stores them with putInt. The debug message is left out when null and, unlike in
     * logBillingConnectionFailed, is not shortened.
     */
    @Override
    public void logPurchaseFailed(int code, int subCode, String reason, String debugMessage) {
        MapBuilder params = new MapBuilder();
        params.put("reason", reason);
        params.put("billing_response_code", code);
        params.put("billing_sub_response_code", subCode);
        if (debugMessage != null) {
            params.put("billing_debug_message", debugMessage);
        }
        trackEventWithParams("purchase_failed", params.build());
    }

    @Override
    public void logBillingConnectionFailed(String failureType, Integer code, String debugMessage, PlayBillingInfo playInfo) {
        // The debug message and the installer package each go through StringsKt.take(..., 100)
        // once. The results are reused for both sinks, so both see identical text.
        String sanitizedDebugMessage = null;
        if (debugMessage != null) {
            sanitizedDebugMessage = StringsKt.take(debugMessage, 100);
        }
        String safeInstaller = null;
        if (playInfo != null) {
            String installerPackage = playInfo.installerPackage;
            if (installerPackage != null) {
                String truncate = StringsKt.take(installerPackage, 100);
                safeInstaller = truncate;
            }
        }
        // The Firebase payload starts with the failure type and grows key by key; the Amplitude
        // map below repeats the same conditions in the same order, so both carry the same keys.
        Bundle bundle = BundleKt.bundleOf(new Pair<>("billing_failure_type", failureType));
        if (code != null) {
            // The Integer code is auto-unboxed into putInt; it is added only when non-null.
            bundle.putInt("billing_response_code", code);
        }
        if (sanitizedDebugMessage != null) {
            bundle.putString("billing_debug_message", sanitizedDebugMessage);
        }
        // Every device and connection field depends on playInfo being present; without it only the
        // failure type, code and debug message are sent. Build.MANUFACTURER comes from the
        // platform, not from playInfo, yet is sent only in this branch.
        if (playInfo != null) {
            bundle.putBoolean("play_services_available", playInfo.playServicesAvailable);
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
        this.firebaseAnalytics.logEvent("billing_connection_failed", bundle);
        // The map keeps each value in its boxed Java type, Boolean, Integer, Long or String,
        // matching the putBoolean, putInt, putLong and putString calls used for the Bundle above.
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
        this.amplitudeClient.track("billing_connection_failed", map);
    }

    /**
     * Sent to Amplitude only; no Firebase event is logged here. The status goes under outcome, and
     * error_code is added only when a code is given.
     */
    @Override
    public void logConsentResolution(String status, Integer code) {
        MapBuilder params = new MapBuilder();
        params.put("outcome", status);
        if (code != null) {
            params.put("error_code", code.intValue());
        }
        Map map = params.build();
        this.amplitudeClient.track("consent_resolution", map);
    }

    /**
     * source is not checked and is sent as given to both sinks.
     */
    @Override
    public void logGoldOfferOpened(String source) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("source", source));
        this.firebaseAnalytics.logEvent("gold_offer_opened", bundle);
        this.amplitudeClient.track("gold_offer_opened", MapsKt.mapOf(new Pair<>("source", source)));
    }

    /**
     * Both branches log gold_offer_closed. With a source the payload carries it; with null both
     * sinks get null payloads, the same as trackEventWithParams with an empty map.
     */
    @Override
    public void logGoldOfferClosed(String source) {
        if (source != null) {
            Map map = MapsKt.mapOf(new Pair<>("source", source));
            trackEventWithParams("gold_offer_closed", map);
            return;
        }
        String eventName = "gold_offer_closed";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    /**
     * The subscription id is null-checked and sent under subscription_id.
     */
    @Override
    public void logGoldOfferCtaClicked(String subscriptionId) {
        Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");
        Bundle bundle = BundleKt.bundleOf(new Pair<>("subscription_id", subscriptionId));
        this.firebaseAnalytics.logEvent("gold_offer_cta_clicked", bundle);
        this.amplitudeClient.track("gold_offer_cta_clicked", MapsKt.mapOf(new Pair<>("subscription_id", subscriptionId)));
    }

    @Override
    public void logGoldOfferScrolled() {
        String eventName = "gold_offer_scrolled";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    /**
     * Sent under the event name gold_offer_opened, the same name logGoldOfferOpened uses, so both
     * calls arrive as one event name in each sink. This one adds is_return and, when status is
     * known, trial_eligible; bundleOf stores those booleans with putBoolean.
     */
    @Override
    public void logGoldOfferShown(Boolean status, String source, boolean showReturnOffer) {
        MapBuilder params = new MapBuilder();
        params.put("source", source);
        params.put("is_return", showReturnOffer);
        if (status != null) {
            params.put("trial_eligible", status.booleanValue());
        }
        trackEventWithParams("gold_offer_opened", params.build());
    }

    /**
     * The map always has two entries, so trackEventWithParams sends result and source to both
     * sinks, whatever their values.
     */
    @Override
    public void logRestoreResult(String result, String source) {
        trackEventWithParams("restore_result", MapsKt.mapOf(
                new Pair<>("result", result),
                new Pair<>("source", source)));
    }

    @Override
    public void logManageSubscriptionsClicked() {
        String eventName = "manage_subscriptions_clicked";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logNotificationSent(String notificationType, String segment, Long scheduledAt, String campaign, Long shownAt) {
        Intrinsics.checkNotNullParameter(notificationType, "notificationType");
        // Optional values come in as null pairs, which the list helper leaves out
        List paramsPairs = CollectionsKt.listOfNotNull(new Pair[]{
                new Pair<>("notification_type", notificationType),
                segment != null ? new Pair<>("segment", segment) : null,
                scheduledAt != null ? new Pair<>("scheduled_at", scheduledAt.longValue()) : null,
                shownAt != null ? new Pair<>("shown_at", shownAt.longValue()) : null,
                campaign != null ? new Pair<>("campaign", campaign) : null
        });
        // The same filtered list feeds bundleOf and toMap, so both sinks get exactly the present
        // keys: a call with only a type and a campaign sends two keys to each.
        Pair[] pairs = (Pair[]) paramsPairs.toArray(new Pair[0]);
        Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
        this.firebaseAnalytics.logEvent("notification_sent", bundle);
        Map map = MapsKt.toMap(paramsPairs);
        this.amplitudeClient.track("notification_sent", map);
    }

    /**
     * Follows the null-dropping pattern of logNotificationSent, with action in place of the two
     * timestamps; only the type is required.
     */
    @Override
    public void logNotificationOpened(String notificationType, String segment, String campaign, String action) {
        Intrinsics.checkNotNullParameter(notificationType, "notificationType");
        List paramsPairs = CollectionsKt.listOfNotNull(new Pair[]{
                new Pair<>("notification_type", notificationType),
                segment != null ? new Pair<>("segment", segment) : null,
                campaign != null ? new Pair<>("campaign", campaign) : null,
                action != null ? new Pair<>("action", action) : null
        });
        Pair[] pairs = (Pair[]) paramsPairs.toArray(new Pair[0]);
        Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
        this.firebaseAnalytics.logEvent("notification_opened", bundle);
        Map map = MapsKt.toMap(paramsPairs);
        this.amplitudeClient.track("notification_opened", map);
    }

    /**
     * The dismissed and expired events share one layout keyed by notification_type, and type is
     * not null-checked in either.
     */
    @Override
    public void logNotificationDismissed(String type) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("notification_type", type));
        this.firebaseAnalytics.logEvent("notification_dismissed", bundle);
        this.amplitudeClient.track("notification_dismissed", MapsKt.mapOf(new Pair<>("notification_type", type)));
    }

    @Override
    public void logNotificationExpired(String type) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("notification_type", type));
        this.firebaseAnalytics.logEvent("notification_expired", bundle);
        this.amplitudeClient.track("notification_expired", MapsKt.mapOf(new Pair<>("notification_type", type)));
    }

    /**
     * The map is built first and then converted to pairs for bundleOf, so both sinks get the same
     * two entries; source is null-checked while step is not.
     */
    @Override
    public void logNotificationPermissionPrompt(String step, String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        Map map = MapsKt.mapOf(
                new Pair("step", step),
                new Pair("source", source));
        Pair[] pairs = (Pair[]) MapsKt.toList(map).toArray(new Pair[0]);
        Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
        this.firebaseAnalytics.logEvent("notification_permission_prompt", bundle);
        this.amplitudeClient.track("notification_permission_prompt", map);
    }

    @Override
    public void logNotificationPermissionResult(String result, String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        Map map = MapsKt.mapOf(
                new Pair("result", result),
                new Pair("source", source));
        Pair[] pairs = (Pair[]) MapsKt.toList(map).toArray(new Pair[0]);
        Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
        this.firebaseAnalytics.logEvent("notification_permission_result", bundle);
        this.amplitudeClient.track("notification_permission_result", map);
    }

    /**
     * reason is not null-checked; notificationType is, and it fails before either sink is called.
     */
    @Override
    public void logNotificationSuppressed(String notificationType, String reason) {
        Intrinsics.checkNotNullParameter(notificationType, "notificationType");
        Map map = MapsKt.mapOf(
                new Pair("notification_type", notificationType),
                new Pair("reason", reason));
        Pair[] pairs = (Pair[]) MapsKt.toList(map).toArray(new Pair[0]);
        Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
        this.firebaseAnalytics.logEvent("notification_suppressed", bundle);
        this.amplitudeClient.track("notification_suppressed", map);
    }

    /**
     * The value is cut to its first 100 characters, once for each sink; take returns a shorter
     * string whole, so a 40-character link is sent unchanged and a 250-character one as its first
     * 100 characters.
     */
    @Override
    public void logDeeplinkAdAppInstall(String value) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("content", StringsKt.take(value, 100)));
        this.firebaseAnalytics.logEvent("deeplink_ad_app_install", bundle);
        this.amplitudeClient.track("deeplink_ad_app_install", MapsKt.mapOf(new Pair<>("content", StringsKt.take(value, 100))));
    }

    @Override
    public void logDeeplinkAdAppOpen(String value) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("content", StringsKt.take(value, 100)));
        this.firebaseAnalytics.logEvent("deeplink_ad_app_open", bundle);
        this.amplitudeClient.track("deeplink_ad_app_open", MapsKt.mapOf(new Pair<>("content", StringsKt.take(value, 100))));
    }

    @Override
    public void logFreeGoldOpened() {
        String eventName = "free_gold_opened";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logFreeGoldClosed() {
        String eventName = "free_gold_closed";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logFreeGoldCtaClicked(String feature) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("cta", feature));
        this.firebaseAnalytics.logEvent("free_gold_cta_clicked", bundle);
        this.amplitudeClient.track("free_gold_cta_clicked", MapsKt.mapOf(new Pair<>("cta", feature)));
    }

    /**
     * The three review-prompt events share one source-only layout and differ only in event name.
     */
    @Override
    public void logReviewPromptEligible(String source) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("source", source));
        this.firebaseAnalytics.logEvent("review_prompt_eligible", bundle);
        this.amplitudeClient.track("review_prompt_eligible", MapsKt.mapOf(new Pair<>("source", source)));
    }

    @Override
    public void logReviewPromptShown(String source) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("source", source));
        this.firebaseAnalytics.logEvent("review_prompt_shown", bundle);
        this.amplitudeClient.track("review_prompt_shown", MapsKt.mapOf(new Pair<>("source", source)));
    }

    @Override
    public void logReviewPromptFailed(String source) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("source", source));
        this.firebaseAnalytics.logEvent("review_prompt_failed", bundle);
        this.amplitudeClient.track("review_prompt_failed", MapsKt.mapOf(new Pair<>("source", source)));
    }

    /**
     * The completed-checks count is sent under check_number, the same key the check events use for
     * a check's number.
     */
    @Override
    public void logScreeningHubOpened(int completedChecksCount) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("check_number", (long) completedChecksCount));
        this.firebaseAnalytics.logEvent("screening_hub_opened", bundle);
        Map map = MapsKt.mapOf(new Pair<>("check_number", completedChecksCount));
        this.amplitudeClient.track("screening_hub_opened", map);
    }

    @Override
    public void logScreeningCheckStarted(int checkNumber) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("check_number", (long) checkNumber));
        this.firebaseAnalytics.logEvent("screening_check_started", bundle);
        Map map = MapsKt.mapOf(new Pair<>("check_number", checkNumber));
        this.amplitudeClient.track("screening_check_started", map);
    }

    /**
     * The three ints are widened to long for Firebase and kept as ints for Amplitude; the question
     * id and type pass unchanged.
     */
    @Override
    public void logScreeningCheckQuestionAnswered(int checkNumber, int questionIndex, int answerValue, String questionId, String questionType) {
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("check_number", (long) checkNumber),
                new Pair<>("question_id", questionId),
                new Pair<>("question_index", (long) questionIndex),
                new Pair<>("answer_value", (long) answerValue),
                new Pair<>("question_type", questionType)
        );
        this.firebaseAnalytics.logEvent("screening_check_question_answered", bundle);
        Map map = MapsKt.mapOf(
                new Pair<>("check_number", checkNumber),
                new Pair<>("question_id", questionId),
                new Pair<>("question_index", questionIndex),
                new Pair<>("answer_value", answerValue),
                new Pair<>("question_type", questionType));
        this.amplitudeClient.track("screening_check_question_answered", map);
    }

    /**
     * Score and band are added only when present. The Amplitude map is created mutable so they can
     * be put afterwards, and the Bundle is filled by put calls after bundleOf. A score of 72
     * becomes 72L in Firebase and 72 in Amplitude.
     */
    @Override
    public void logScreeningCheckCompleted(int checkNumber, Integer ehsScore, String ehsBand) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("check_number", (long) checkNumber));
        if (ehsScore != null) bundle.putLong("ehs_score", ehsScore.intValue());
        if (ehsBand != null) bundle.putString("ehs_band", ehsBand);
        this.firebaseAnalytics.logEvent("screening_check_completed", bundle);
        Map map = MapsKt.mutableMapOf(new Pair<>("check_number", checkNumber));
        if (ehsScore != null) map.put("ehs_score", ehsScore.intValue());
        if (ehsBand != null) map.put("ehs_band", ehsBand);
        this.amplitudeClient.track("screening_check_completed", map);
    }

    /**
     * The last answered index is sent under last_question_index, widened to long for Firebase.
     */
    @Override
    public void logScreeningCheckAbandoned(int checkNumber, int lastAnsweredIndex) {
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("check_number", (long) checkNumber),
                new Pair<>("last_question_index", (long) lastAnsweredIndex)
        );
        this.firebaseAnalytics.logEvent("screening_check_abandoned", bundle);
        Map map = MapsKt.mapOf(
                new Pair<>("check_number", checkNumber),
                new Pair<>("last_question_index", lastAnsweredIndex));
        this.amplitudeClient.track("screening_check_abandoned", map);
    }

    /**
     * Here the score is required and always sent, unlike the optional score in
     * logScreeningCheckCompleted.
     */
    @Override
    public void logScreeningScoreRevealed(int checkNumber, int ehs, String ehsBand) {
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("check_number", (long) checkNumber),
                new Pair<>("ehs_score", (long) ehs),
                new Pair<>("ehs_band", ehsBand)
        );
        this.firebaseAnalytics.logEvent("screening_score_revealed", bundle);
        Map map = MapsKt.mapOf(
                new Pair<>("check_number", checkNumber),
                new Pair<>("ehs_score", ehs),
                new Pair<>("ehs_band", ehsBand));
        this.amplitudeClient.track("screening_score_revealed", map);
    }

    @Override
    public void logScreeningBandRevealed(int checkNumber, String ehsBand) {
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("check_number", (long) checkNumber),
                new Pair<>("ehs_band", ehsBand)
        );
        this.firebaseAnalytics.logEvent("screening_band_revealed", bundle);
        Map map = MapsKt.mapOf(
                new Pair<>("check_number", checkNumber),
                new Pair<>("ehs_band", ehsBand));
        this.amplitudeClient.track("screening_band_revealed", map);
    }

    /**
     * The banner and intervention events all carry the check number, widened to long only for
     * Firebase.
     */
    @Override
    public void logScreeningBannerViewed(int checkNumber) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("check_number", (long) checkNumber));
        this.firebaseAnalytics.logEvent("screening_banner_viewed", bundle);
        Map map = MapsKt.mapOf(new Pair<>("check_number", checkNumber));
        this.amplitudeClient.track("screening_banner_viewed", map);
    }

    @Override
    public void logScreeningBannerTapped(int checkNumber) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("check_number", (long) checkNumber));
        this.firebaseAnalytics.logEvent("screening_banner_tapped", bundle);
        Map map = MapsKt.mapOf(new Pair<>("check_number", checkNumber));
        this.amplitudeClient.track("screening_banner_tapped", map);
    }

    @Override
    public void logScreeningInterventionShown(int checkNumber, String interventionType) {
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("check_number", (long) checkNumber),
                new Pair<>("intervention_type", interventionType)
        );
        this.firebaseAnalytics.logEvent("screening_intervention_shown", bundle);
        Map map = MapsKt.mapOf(
                new Pair<>("check_number", checkNumber),
                new Pair<>("intervention_type", interventionType));
        this.amplitudeClient.track("screening_intervention_shown", map);
    }

    @Override
    public void logScreeningInterventionTapped(int checkNumber, String interventionType) {
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("check_number", (long) checkNumber),
                new Pair<>("intervention_type", interventionType)
        );
        this.firebaseAnalytics.logEvent("screening_intervention_tapped", bundle);
        Map map = MapsKt.mapOf(
                new Pair<>("check_number", checkNumber),
                new Pair<>("intervention_type", interventionType));
        this.amplitudeClient.track("screening_intervention_tapped", map);
    }

    /**
     * Firebase user property only; Amplitude is not told.
     */
    @Override
    public void setHeardFrom(String value) {
        this.firebaseAnalytics.setUserProperty("heard_from", value);
    }

    /**
     * The session count is sent under the key days, widened to long for Firebase and kept as an
     * int for Amplitude.
     */
    @Override
    public void logAppUsed(int totalSessionsToday) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("days", (long) totalSessionsToday));
        this.firebaseAnalytics.logEvent("app_used", bundle);
        Map map = MapsKt.mapOf(new Pair<>("days", totalSessionsToday));
        this.amplitudeClient.track("app_used", map);
    }

    /**
     * Values become strings because Firebase user properties are strings: enabled true with hour 8
     * gives "true" and "8". A null hour is still passed to setUserProperty, which Firebase treats
     * as clearing that property, while a null type skips the segment call and leaves any earlier
     * segment in place.
     */
    @Override
    public void setNotificationProperties(boolean enabled, Integer hour, String type) {
        String enabledStr = String.valueOf(enabled);
        String hourStr = hour != null ? String.valueOf(hour.intValue()) : null;
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        firebaseAnalytics.setUserProperty("notif_enabled", enabledStr);
        firebaseAnalytics.setUserProperty("notif_reminder_hour", hourStr);
        if (type != null) {
            firebaseAnalytics.setUserProperty("segment", type);
        }
    }

    /**
     * Stored as the string true or false.
     */
    @Override
    public void setSubscriberProperty(boolean isSubscriber) {
        String value = String.valueOf(isSubscriber);
        this.firebaseAnalytics.setUserProperty("is_subscriber", value);
    }

    /**
     * The same uid goes to both sinks; a null uid fails the check before either one is updated.
     */
    @Override
    public void setUserId(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.firebaseAnalytics.setUserId(uid);
        this.amplitudeClient.setUserId(uid);
    }

    /**
     * The ad events below are parameterless and send null payloads to both sinks.
     */
    @Override
    public void logAdLoaded() {
        String eventName = "ad_loaded";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logAdClicked() {
        String eventName = "ad_clicked";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logAdViewed() {
        String eventName = "ad_viewed";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logRewardedAdLoaded() {
        String eventName = "rewarded_ad_loaded";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logRewardedAdShown() {
        String eventName = "rewarded_ad_shown";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logRewardedAdCompleted() {
        String eventName = "rewarded_ad_completed";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logRewardedAdCapped() {
        String eventName = "rewarded_ad_capped";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }


    /**
     * Shared path for map-based events. An empty map gives a null Bundle and null Amplitude
     * properties. Otherwise the entries become pairs for bundleOf, which picks the put method from
     * each value's runtime type, Integer to putInt and Boolean to putBoolean, and Amplitude
     * receives the map itself. Unlike bundleFromMap, nothing is widened or shortened.
     */
    public void trackEventWithParams(String eventName, Map map) {
        Bundle bundle;
        if (map.isEmpty()) {
            bundle = null;
        } else {
            // toArray with a zero-length array lets the list size the result; copyOf then hands
            // the pairs to bundleOf as its vararg.
            Pair[] pairs = (Pair[]) MapsKt.toList(map).toArray(new Pair[0]);
            bundle = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
        }
        this.firebaseAnalytics.logEvent(eventName, bundle);
        if (map.isEmpty()) {
            this.amplitudeClient.track(eventName, null);
        } else {
            this.amplitudeClient.track(eventName, map);
        }
    }

    // Ints and booleans are stored as longs (booleans as 0/1); other values as strings cut to 100 chars
    public static Bundle bundleFromMap(Map map) {
        // Walks every entry and picks the put method by runtime type: Integer and Long go through
        // putLong, Double through putDouble, and Boolean as 1L or 0L. Anything else, Float or
        // Short included, goes through toString cut to 100 characters. So count=3, ok=true and a
        // 150-character note become 3L, 1L and a 100-character string.
        Bundle bundle = new Bundle();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                bundle.putLong(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                bundle.putLong(key, ((Boolean) value).booleanValue() ? 1L : 0L);
            } else {
                bundle.putString(key, StringsKt.take(value.toString(), 100));
            }
        }
        return bundle;
    }


    /**
     * Firebase gets the converted Bundle from bundleFromMap, so long strings are shortened and
     * booleans become 0 or 1, while Amplitude gets params unchanged. An empty map still yields an
     * empty, non-null Bundle.
     */
    @Override
    public void logCustomEvent(String eventName, Map params) {
        this.firebaseAnalytics.logEvent(eventName, bundleFromMap(params));
        this.amplitudeClient.track(eventName, params);
    }

    /**
     * The two booleans go to Firebase through bundleOf as booleans; the two counts are widened to
     * long there and stay ints for Amplitude.
     */
    @Override
    public void logGuestMergeCompleted(int workoutCount, int healthPointsMerged, boolean isNewAccount, boolean streakBackfilled) {
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("is_new_account", isNewAccount),
                new Pair<>("merge_workout_count", (long) workoutCount),
                new Pair<>("merge_health_points_merged", (long) healthPointsMerged),
                new Pair<>("merge_streak_backfilled", streakBackfilled)
        );
        this.firebaseAnalytics.logEvent("guest_merge_completed", bundle);
        Map map = MapsKt.mapOf(
                new Pair<>("is_new_account", isNewAccount),
                new Pair<>("merge_workout_count", workoutCount),
                new Pair<>("merge_health_points_merged", healthPointsMerged),
                new Pair<>("merge_streak_backfilled", streakBackfilled)
        );
        this.amplitudeClient.track("guest_merge_completed", map);
    }

    /**
     * The calendar sync events are parameterless and send null payloads to both sinks.
     */
    @Override
    public void logCalendarSyncEnabled() {
        String eventName = "calendar_sync_enabled";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    @Override
    public void logCalendarSyncDisabled() {
        String eventName = "calendar_sync_disabled";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }

    /**
     * Cuts the value to 100 characters for each sink, the same way as the ad deeplink events.
     */
    @Override
    public void logDeeplinkCalendar(String value) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("content", StringsKt.take(value, 100)));
        this.firebaseAnalytics.logEvent("deeplink_calendar", bundle);
        this.amplitudeClient.track("deeplink_calendar", MapsKt.mapOf(new Pair<>("content", StringsKt.take(value, 100))));
    }

    /**
     * The add and remove events share one key layout, so only the event name tells them apart;
     * source is not null-checked.
     */
    @Override
    public void logFavoriteAdd(String exerciseName, String source) {
        Intrinsics.checkNotNullParameter(exerciseName, "trainingName");
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("exercise_name", exerciseName),
                new Pair<>("source", source)
        );
        this.firebaseAnalytics.logEvent("favorite_add", bundle);
        Map map = MapsKt.mapOf(
                new Pair<>("exercise_name", exerciseName),
                new Pair<>("source", source));
        this.amplitudeClient.track("favorite_add", map);
    }

    @Override
    public void logFavoriteRemove(String exerciseName, String source) {
        Intrinsics.checkNotNullParameter(exerciseName, "trainingName");
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("exercise_name", exerciseName),
                new Pair<>("source", source)
        );
        this.firebaseAnalytics.logEvent("favorite_remove", bundle);
        Map map = MapsKt.mapOf(
                new Pair<>("exercise_name", exerciseName),
                new Pair<>("source", source));
        this.amplitudeClient.track("favorite_remove", map);
    }

    @Override
    public void logUserSubscriptionCancelled() {
        String eventName = "user_subscription_cancelled";
        this.firebaseAnalytics.logEvent(eventName, null);
        this.amplitudeClient.track(eventName, null);
    }
}
