/*
 * Handles debounced clicks for two screens, chosen by kind. Kind 0 holds a training-start
 * fragment: it shows a loaded rewarded ad, or else a not-ready message. Kind 1 holds a workout
 * activity: it skips the running exercise, logs how long it ran and moves the timer on. The two
 * constructors pass 1000 ms and 600 ms to DebouncedClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.customview.TimerTextView;
import com.dalbenex.eyecareplus.trainings.StartTrainingFragment;
import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity;
import com.dalbenex.eyecareplus.workout.ui.WorkoutViewModel;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.Pair;

public final class TrainingClickListener extends DebouncedClickListener {

    public final int kind; public final Object target;

    public TrainingClickListener(StartTrainingFragment fragment) {
        super(1000L);
        this.kind = 0;
        this.target = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        final int kind = this.kind;
        final Object target = this.target;
        if (kind != 0) {
            final WorkoutActivity activity = (WorkoutActivity) target;
            final int requestCode = WorkoutActivity.REQUEST_CODE;
            CountdownTimer timer = activity.getTimer();
            // Without a timer the click does nothing, not even the analytics event.
            if (timer == null) {
                return;
            }
            if (activity.paused) {
                activity.resume();
            }
            // Elapsed seconds on the exercise when skipped (duration - remaining)
            long remaining = timer.remainingMillis;
            // Negative remaining time counts as 0. Example: a 30000 ms duration with 12400 ms left
            // gives 17600 ms, logged as 17 seconds. If remaining exceeds duration, the negative
            // result is set to 0 below.
            long millisUntilFinished = remaining < 0 ? 0 : remaining;
            WorkoutViewModel viewModel = activity.viewModel;
            long duration = viewModel.exercise.getDuration();
            long diff = duration - millisUntilFinished;
            long elapsedSeconds = diff / 1000;
            if (elapsedSeconds < 0) {
                elapsedSeconds = 0;
            }

            EyeCarePlusApplication app = EyeCarePlusApplication.instance;
            AppInjector.get().analyticsTracker.logEvent("exercise_skipped", kotlin.collections.a.O(new Pair[]{
                    new Pair<>("exercise_name", activity.viewModel.exercise.getKey()),
                    new Pair<>("elapsed_seconds", elapsedSeconds)
            }));

            TimerTextView textView = activity.timerTextView;
            // The timer text drops the skipped exercise's remaining time, e.g. 90000 - 12400 =
            // 77600 ms, floored at 0.
            long delta = textView.getMillisLeft() - millisUntilFinished;
            textView.setMillisLeft(delta >= 0 ? delta : 0, false);
            activity.exerciseSkipped = true;
            timer.stop();
            // Remaining time is set to -1 after stopping. finish() runs only if the timer has not
            // already finished, and then the timer starts again.
            timer.remainingMillis = -1L;
            if (!timer.finished) {
                timer.finish();
            }
            timer.start();
        } else {
            final StartTrainingFragment fragment = (StartTrainingFragment) target;
            RewardedAd rewardedAd = fragment.rewardedAd;
            // Showing an ad returns early, so the not-ready message appears only when no ad is
            // loaded.
            if (rewardedAd != null) {
                rewardedAd.show(fragment.requireActivity(), new RewardCallback(fragment, 19));
                EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                AppInjector.get().analyticsTracker.logRewardedAdShown();
                return;
            }
            FragmentBinding binding = (FragmentBinding) fragment.binding;
            FrameLayout root = binding.root;
            AppUtils.showMessage(root, R.string.ad_not_ready_message, -1);
        }
    }

    public TrainingClickListener(WorkoutActivity activity) {
        super(600L);
        this.kind = 1;
        this.target = activity;
    }
}
