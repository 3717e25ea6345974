/*
 * Bottom sheet that offers two workout modes: it inflates and checks its layout, fills a subtitle
 * with the full mode's duration and count, and gives each option a click listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalbenex.eyecareplus.R;

public final class WorkoutModeBottomSheet extends BaseDialogFragment {
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on that.
     */
    public BottomSheetWorkoutModeBinding binding;
    public WorkoutModeCallbacks callbacks;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Preconditions2.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false, so the fragment machinery attaches the view later.
        View view = inflater.inflate(R.layout.bottom_sheet_workout_mode, container, false);
        // missingId always holds the ID currently being looked up, so the exception names the
        // first missing view.
        int missingId = R.id.option_full;
        // Seven views are checked in order and any one missing throws; only the root, both option
        // layouts and the full subtitle go into the binding, so the other four are checked but not
        // kept.
        ConstraintLayout optionFull = (ConstraintLayout) ViewLookup.findView(R.id.option_full, view);
        if (optionFull != null) {
            missingId = R.id.option_quick;
            ConstraintLayout optionQuick = (ConstraintLayout) ViewLookup.findView(R.id.option_quick, view);
            if (optionQuick != null) {
                missingId = R.id.tv_full_subtitle;
                TextView tvFullSubtitle = (TextView) ViewLookup.findView(R.id.tv_full_subtitle, view);
                if (tvFullSubtitle != null) {
                    missingId = R.id.tv_full_title;
                    TextView tvFullTitle = (TextView) ViewLookup.findView(R.id.tv_full_title, view);
                    if (tvFullTitle != null) {
                        missingId = R.id.tv_quick_subtitle;
                        TextView tvQuickSubtitle = (TextView) ViewLookup.findView(R.id.tv_quick_subtitle, view);
                        if (tvQuickSubtitle != null) {
                            missingId = R.id.tv_quick_title;
                            TextView tvQuickTitle = (TextView) ViewLookup.findView(R.id.tv_quick_title, view);
                            if (tvQuickTitle != null) {
                                missingId = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewLookup.findView(R.id.tv_title, view);
                                if (tvTitle != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // The trailing 2 is passed to the binding constructor as is.
                                    this.binding = new BottomSheetWorkoutModeBinding(root, optionFull, optionQuick, tvFullSubtitle, 2);
                                    Preconditions2.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the destroyed view hierarchy from being held through this
        // field.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Preconditions2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // With no arguments, duration defaults to 10; with arguments but no "full_duration" key,
        // Bundle.getInt gives 0.
        int fullDurationMinutes = arguments != null ? arguments.getInt("full_duration") : 10;
        Bundle arguments2 = getArguments();
        // With no arguments the count falls back to the duration, so both show 10; with arguments
        // the count comes only from "full_count".
        int fullQuestionCount = arguments2 != null ? arguments2.getInt("full_count") : fullDurationMinutes;

        BottomSheetWorkoutModeBinding bottomSheetWorkoutModeBinding = this.binding;
        // Fails if the binding was cleared, for example if this ran after onDestroyView.
        Preconditions2.checkNotNull(bottomSheetWorkoutModeBinding);
        ((TextView) bottomSheetWorkoutModeBinding.textView).setText(getString(R.string.quick_mode_full_duration, Integer.valueOf(fullDurationMinutes), Integer.valueOf(fullQuestionCount)));

        BottomSheetWorkoutModeBinding bottomSheetWorkoutModeBinding2 = this.binding;
        Preconditions2.checkNotNull(bottomSheetWorkoutModeBinding2);
        ((ConstraintLayout) bottomSheetWorkoutModeBinding2.primaryView).setOnClickListener(new WorkoutModeOptionClickListener(this, 0));

        BottomSheetWorkoutModeBinding bottomSheetWorkoutModeBinding3 = this.binding;
        Preconditions2.checkNotNull(bottomSheetWorkoutModeBinding3);
        ((ConstraintLayout) bottomSheetWorkoutModeBinding3.secondaryView).setOnClickListener(new WorkoutModeOptionClickListener(this, 1));
    }
}
