/*
 * Handles clicks for several feed-screen buttons, choosing the action from an integer code fixed
 * at construction. The codes start a custom workout, open the paywall, log taps, show a
 * locked-training dialog or a workout-mode sheet, run the intro workout, dismiss the intro dialog,
 * or trigger a feed refresh. Every action works through the fragment's own fields: its analytics
 * tracker, workout generator, intro dialog and result launcher.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.feed.FeedFragment;
import com.dalbenex.eyecareplus.feed.FeedViewModel;
import com.dalbenex.eyecareplus.plan.data.WorkoutScheduler;
import com.dalbenex.eyecareplus.user.UserInfo;
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining;
import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class FeedClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 7 select specific actions; any other value falls through to the refresh in the
     * default branch.
     */
    public final int actionId;
    public final FeedFragment fragment;

    public FeedClickListener(FeedFragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.actionId;
        FeedFragment feedFragment = this.fragment;
        switch (i) {
            case 0: {
                NotificationChannels notificationChannels = MyWorkoutBuilder.companion;
                UserInfo userInfo = UserSession.currentUser;
                List favorites = userInfo != null ? userInfo.getFavoriteTrainings() : null;
                AppPreferences appPreferences = AppPreferences.INSTANCE;
                // Trainings are built from the stored choice string plus the user's favorites.
                // Favorites are null when no user is signed in.
                ArrayList trainings = MyWorkoutBuilder.build(AppPreferences.store.getString("key_flashing_choice", null), favorites);
                // With fewer than two trainings nothing happens, not even the analytics event.
                if (trainings.size() < 2) {
                    return;
                }
                feedFragment.analytics.logEvent("my_workout_started", MapsKt.mapOf(new Pair("exercises", Integer.valueOf(trainings.size()))));
                FeedFragment.startWorkout(feedFragment, trainings, RuntimeChecks.bundleOf(new Pair[]{new Pair("key_is_my_workout", Boolean.TRUE)}), 4);
                return;
            }
            case 1:
                // Opens the paywall with source "feed" and logs the tap as "gold".
                feedFragment.openPaywall("feed");
                feedFragment.analytics.logFeedClick("gold");
                return;
            case 2:
                // This button only logs the tap.
                feedFragment.analytics.logFeedClick("heart");
                return;
            case 3: {
                Date date = feedFragment.trainingLockedUntil;
                AnalyticsTracker analyticsTracker = feedFragment.analytics;
                // Once a lock date is set, this tap never starts a training. The dialog appears
                // only if the fragment reports the lock as still active and the date formats to
                // non-null; otherwise the method returns silently.
                if (date != null) {
                    if (FeedFragment.isTrainingLocked()) {
                        Date date2 = feedFragment.trainingLockedUntil;
                        String formatWithGreeting;
                        if (date2 != null && (formatWithGreeting = DateFormats.formatWithGreeting(date2)) != null) {
                            analyticsTracker.logEvent("train_locked_tapped", MapsKt.emptyMap());
                            // The positive button is handled by FeedDialogClickListener. The
                            // negative button has no listener, so it only closes the dialog.
                            new AlertDialog.Builder(feedFragment.requireContext()).setTitle(feedFragment.getString(R.string.train_locked_title, formatWithGreeting)).setMessage(R.string.train_locked_body).setPositiveButton(R.string.train_locked_gold, new FeedDialogClickListener(feedFragment, 0)).setNegativeButton(R.string.train_locked_single, null).setCancelable(true).show();
                            return;
                        }
                        return;
                    }
                    return;
                }
                WorkoutScheduler workoutScheduler = feedFragment.workoutLogicHelper;
                // A missing generator throws here. The throw null after the call makes sure the
                // branch ends with an exception either way.
                if (workoutScheduler == null) {
                    RuntimeChecks.throwUninitialized("workoutLogicHelper");
                    throw null;
                }
                Pair[] pairArr = new Pair[2];
                // The workout is generated once, and the same list feeds the minute estimate, the
                // count and the callbacks. This keeps the sheet's figures matched to the workout
                // it starts.
                ArrayList generateWorkoutTrainings = workoutScheduler.generateWorkoutTrainings();
                int estimateWorkoutMinutes = WorkoutEstimates.estimateWorkoutMinutes(generateWorkoutTrainings);
                int size = generateWorkoutTrainings.size();
                WorkoutModeBottomSheet modeSheet = new WorkoutModeBottomSheet();
                pairArr[0] = new Pair("full_duration", Integer.valueOf(estimateWorkoutMinutes));
                pairArr[1] = new Pair("full_count", Integer.valueOf(size));
                modeSheet.setArguments(RuntimeChecks.bundleOf(pairArr));
                modeSheet.callbacks = new WorkoutModeCallbacks(feedFragment, generateWorkoutTrainings, 0);
                modeSheet.show(feedFragment.getChildFragmentManager(), "WorkoutModeBottomSheet");
                analyticsTracker.logFeedClick("train");
                return;
            }
            // Same as the unlocked path of code 3, but with no lock check and with callbacks in
            // mode 1.
            case 4: {
                WorkoutScheduler workoutScheduler2 = feedFragment.workoutLogicHelper;
                if (workoutScheduler2 == null) {
                    RuntimeChecks.throwUninitialized("workoutLogicHelper");
                    throw null;
                }
                Pair[] pairArr2 = new Pair[2];
                ArrayList generateWorkoutTrainings2 = workoutScheduler2.generateWorkoutTrainings();
                int estimateWorkoutMinutes2 = WorkoutEstimates.estimateWorkoutMinutes(generateWorkoutTrainings2);
                int size2 = generateWorkoutTrainings2.size();
                WorkoutModeBottomSheet modeSheet2 = new WorkoutModeBottomSheet();
                pairArr2[0] = new Pair("full_duration", Integer.valueOf(estimateWorkoutMinutes2));
                pairArr2[1] = new Pair("full_count", Integer.valueOf(size2));
                modeSheet2.setArguments(RuntimeChecks.bundleOf(pairArr2));
                modeSheet2.callbacks = new WorkoutModeCallbacks(feedFragment, generateWorkoutTrainings2, 1);
                modeSheet2.show(feedFragment.getChildFragmentManager(), "WorkoutModeBottomSheet");
                feedFragment.analytics.logFeedClick("train");
                return;
            }
            case 5: {
                feedFragment.analytics.logIntroStarted();
                AppPreferences appPreferences2 = AppPreferences.INSTANCE;
                // The intro is marked as passed before the launcher is checked, so the flag is
                // stored even when a missing launcher then throws.
                AppPreferences.put(AppPreferences.store, "key_intro_passed", Boolean.TRUE);
                Dialog dialog = feedFragment.introDialog;
                if (dialog != null) {
                    // The dismiss listener is removed first, so closing the dialog here does not
                    // trigger its usual dismiss handling.
                    dialog.setOnDismissListener(null);
                }
                Dialog dialog2 = feedFragment.introDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                String json = FontLoadCallback.getConfigProvider().get().remoteConfig.getString("intro_workout_trainings");
                // The intro trainings come from a JSON string in remote config, parsed with Gson
                // as a list of WorkoutTraining and checked for null before being normalized.
                Object parsed = new JsonParserFactory().create().fromJson(json, new TypeToken<List<WorkoutTraining>>() {}.getType());
                RuntimeChecks.checkNotNullValue(parsed, "fromJson(...)");
                List list = TrainingLists.normalize((List) parsed);
                Intent intent = new Intent(feedFragment.requireActivity(), WorkoutActivity.class);
                intent.putExtra("key_workout_trainings", (Serializable) list);
                intent.putExtra("key_is_intro_workout", true);
                ResultLauncher launcher = feedFragment.firstTrainingResultLauncher;
                if (launcher != null) {
                    launcher.launch(intent, null);
                    // The slide transition is applied only after a successful launch.
                    feedFragment.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                } else {
                    RuntimeChecks.throwUninitialized("firstTrainingResultLauncher");
                    throw null;
                }
            }
            case 6: {
                Dialog dialog3 = feedFragment.introDialog;
                // Closes the intro dialog without storing the intro-passed flag.
                if (dialog3 != null) {
                    dialog3.dismiss();
                    return;
                }
                return;
            }
            case 7:
                feedFragment.openPaywall("holiday_card");
                return;
            default: {
                FeedViewModel viewModel = feedFragment.getViewModel();
                // The static flag is set before the event is emitted.
                FeedViewModel.pendingRefresh = true;
                viewModel.events.emit(null);
                return;
            }
        }
    }
}
