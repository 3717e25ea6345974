/*
 * Dialog cancel listener that acts only when built with finishOnCancel true and a non-null
 * callback: it clears the callback's finished flag and dismisses it. Otherwise cancelling does
 * nothing here.
 */
package unnamed;

import android.content.DialogInterface;

import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity;

public final class WorkoutCancelListener implements DialogInterface.OnCancelListener {
    public final boolean finishOnCancel;
    public final WorkoutCallback callback;

    public WorkoutCancelListener(boolean finishOnCancel, WorkoutCallback workoutCallback) {
        this.finishOnCancel = finishOnCancel;
        this.callback = workoutCallback;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        int i = WorkoutActivity.staticState;
        if (this.finishOnCancel) {
            WorkoutCallback workoutCallback = this.callback;
            if (workoutCallback != null) {
                // The flag is cleared before dismiss is called, so it is already false during
                // dismissal.
                workoutCallback.finished = false;
                workoutCallback.dismiss();
            }
        }
    }
}
