/*
 * Reacts to slider movement for one of two host fragments, chosen by mode. Mode 0 reads the
 * dialog's binding, raises progress below 25 to 25, rounds off-step values to tens and only then
 * updates the XP and minutes texts; other modes just echo the raw progress.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.screening.presentation.check.QuestionPageFragment;
import com.dalbenex.eyecareplus.statistics.goal.GoalDialogFragment;

/** Mode 0 serves the goal dialog's slider; any other mode serves the question page's slider. */
public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {

    /**
     * Fixed at construction; every callback switches on it, and the host must be the matching
     * fragment type or the cast throws ClassCastException.
     */
    public final int mode;

    public final Fragment host;

    public SeekBarChangeHandler(Fragment host, int mode) {
        this.mode = mode;

        this.host = host;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                GoalDialogFragment dialog = (GoalDialogFragment) host;

                GoalDialogBinding binding = dialog.LogicHelpers;
                // Throws NullPointerException if the dialog's binding field is null at this point.
                Intrinsics.checkNotNull(binding);
                ProgressBar progressBar = binding.progressBar;
                if (progress < 25) {
                    progressBar.setProgress(25);
                }

                // Snap to steps of ten, leaving the minimum of 25 as it is
                if ((progressBar.getProgress() % 10) != 0 && progressBar.getProgress() != 25) {
                    // Rounds the callback's progress to the nearest ten: 47 becomes (47 + 5) / 10
                    // * 10 = 50, and 45 also becomes 50.
                    progressBar.setProgress(((progress + 5) / 10) * 10);
                } else {
                    GoalDialogBinding binding1 = dialog.LogicHelpers;
                    Intrinsics.checkNotNull(binding1);
                    binding1.xpText.setText(dialog.getString(R.string.xp_amount, Integer.valueOf(progressBar.getProgress())));

                    // Example: a bar at 50 shows 50 XP and 50 / 5 = 10 minutes; at the 25 minimum,
                    // integer division gives 5.
                    int minutes = progressBar.getProgress() / 5;
                    GoalDialogBinding binding2 = dialog.LogicHelpers;
                    Intrinsics.checkNotNull(binding2);
                    binding2.minutesText.setText(dialog.getString(R.string.goal_training_minutes, new Object[]{minutes}));
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "sb");
                Object pageBinding = ((QuestionPageFragment) host).LogicHelpers;
                Intrinsics.checkNotNull(pageBinding);
                QuestionPageBinding questionPageBinding = (QuestionPageBinding) pageBinding;
                // Shows the progress as plain digits, whether or not the change came from the
                // user.
                questionPageBinding.valueText.setText(String.valueOf(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Mode 0 ignores touch start and stop; other modes only check that the seek bar is
        // non-null.
        switch (mode) {
            case 0:
                break;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "sb");
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                break;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "sb");
        }
    }

}
