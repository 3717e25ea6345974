/*
 * Handles clicks on the workout screen's controls, with an action code choosing the behaviour.
 * Pausing works only while the timer exists, has started and is not finished; it stops the timer
 * and sound, shows the pause overlay and logs a workout_paused analytics event. Codes 1 and 2 both
 * exit the workout. Muting and unmuting save the sound preference, stop or play the sound, and
 * swap the sound animation and the muted icon. Any other code shows hidden controls and restarts
 * their hide delay, unless the controls are locked.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity;
import com.dalbenex.eyecareplus.workout.ui.WorkoutViewModel;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class WorkoutClickListener implements View.OnClickListener {
    /**
     * 0 pauses, 1 and 2 exit, 3 mutes, 4 unmutes, and any other value shows the controls.
     */
    public final int action;
    public final WorkoutActivity activity;

    public WorkoutClickListener(int i, WorkoutActivity workoutActivity) {
        this.action = i;
        this.activity = workoutActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        WorkoutActivity workoutActivity = this.activity;
        switch (action) {
            case 0:
                int pauseState = WorkoutActivity.INITIAL_STATE;
                ExerciseTimer timer = workoutActivity.getTimer();
                // A startedAt of -1 marks a timer that has not started, so a tap before start, or
                // after the timer finishes, does nothing.
                if (timer != null && !timer.finished && timer.startedAt != -1) {
                    // paused is set before cancel and notifyChanged, so the timer is already
                    // marked paused when they run.
                    timer.paused = true;
                    timer.cancel();
                    if (!timer.finished) {
                        timer.notifyChanged();
                    }
                    workoutActivity.pausedByUser = true;
                    workoutActivity.stopSound();
                    WorkoutActivityBinding binding = workoutActivity.binding;
                    // A null binding or view model ends the click with an exception instead of
                    // being skipped.
                    if (binding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    ((LinearLayout) binding.pauseOverlay).setVisibility(View.VISIBLE);
                    EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                    AnalyticsTracker analytics = Navigation.get().analytics;
                    WorkoutViewModel workoutViewModel = workoutActivity.viewModel;
                    if (workoutViewModel != null) {
                        // Logged after the timer, sound and overlay changes, so an exception here
                        // still leaves the workout paused; exercise_name carries the current
                        // training's key.
                        analytics.logEvent("workout_paused", MapsKt.mapOf(new Pair<>("exercise_name", workoutViewModel.currentTraining.getKey())));
                        return;
                    } else {
                        NullChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                } else {
                    return;
                }
            case 1:
                int closeState = WorkoutActivity.INITIAL_STATE;
                // Close (1) and back (2) share the same exit path.
                workoutActivity.exitWorkout();
                return;
            case 2:
                int backState = WorkoutActivity.INITIAL_STATE;
                workoutActivity.exitWorkout();
                return;
            case 3:
                int muteState = WorkoutActivity.INITIAL_STATE;
                AppPreferences appPreferences = AppPreferences.instance;
                // The preference is saved before any view changes, so the muted choice persists
                // even if a null binding then throws.
                AppPreferences.putPreference(AppPreferences.preferences, "key_training_sound", Boolean.FALSE);
                workoutActivity.stopSound();
                WorkoutActivityBinding muteBinding = workoutActivity.binding;
                if (muteBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                } else if (muteBinding != null) {
                    ((LottieAnimationView) ((WorkoutControlsBinding) muteBinding.controls).soundAnimation).setVisibility(View.GONE);
                    // The binding is read again before the second view change, which hides the
                    // sound animation and shows the muted icon.
                    WorkoutActivityBinding latestMuteBinding = workoutActivity.binding;
                    if (latestMuteBinding != null) {
                        ((ImageView) ((WorkoutControlsBinding) latestMuteBinding.controls).mutedIcon).setVisibility(View.VISIBLE);
                    } else {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                }
                return;
            case 4:
                int unmuteState = WorkoutActivity.INITIAL_STATE;
                AppPreferences preferencesInstance = AppPreferences.instance;
                // Mirrors mute: it saves true, plays the sound, shows the animation and hides the
                // muted icon.
                AppPreferences.putPreference(AppPreferences.preferences, "key_training_sound", Boolean.TRUE);
                workoutActivity.playSound();
                WorkoutActivityBinding unmuteBinding = workoutActivity.binding;
                if (unmuteBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                } else if (unmuteBinding != null) {
                    ((LottieAnimationView) ((WorkoutControlsBinding) unmuteBinding.controls).soundAnimation).setVisibility(View.VISIBLE);
                    WorkoutActivityBinding latestUnmuteBinding = workoutActivity.binding;
                    if (latestUnmuteBinding != null) {
                        ((ImageView) ((WorkoutControlsBinding) latestUnmuteBinding.controls).mutedIcon).setVisibility(View.GONE);
                    } else {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                }
                return;
            default:
                // While the controls are locked, taps are ignored.
                if (!workoutActivity.controlsLocked) {
                    DispatchRunnable2 hideControlsRunnable = workoutActivity.hideControlsRunnable;
                    if (workoutActivity.controlsHidden) {
                        workoutActivity.showControls();
                    }
                    // Restart the delay after which the controls hide again.
                    Handler handler = workoutActivity.handler;
                    // Without a handler, the controls are shown but no hide is scheduled, so they
                    // stay visible.
                    if (handler != null) {
                        handler.removeCallbacks(hideControlsRunnable);
                    }
                    Handler handler2 = workoutActivity.handler;
                    if (handler2 != null) {
                        // postDelayed counts in milliseconds. A tap at 0 s schedules the hide for
                        // 3 s; another tap at 2 s removes that and schedules it for 5 s.
                        handler2.postDelayed(hideControlsRunnable, 3000);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
