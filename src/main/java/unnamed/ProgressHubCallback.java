/*
 * Applies one kind of update to the progress hub fragment, chosen by the kind fixed at
 * construction. Kind 0 takes the list of completed checks and redraws the score card and comfort
 * chart. Kind 1 takes a nullable pending check number and shows or hides its banner. Any other
 * kind takes a Boolean that shows or hides the extra section. Each branch writes through the
 * fragment's binding, which is read again and null-checked before every view access. Kinds 0 and 1
 * call renderTimeline after setting the fragment field they update.
 */
package unnamed;

import android.graphics.Color;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.screening.presentation.hub.ProgressHubFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;

public final class ProgressHubCallback implements kb1
{
    public final int kind;
    public final ProgressHubFragment fragment;
    
    public ProgressHubCallback(final ProgressHubFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    /**
     * p0 is cast to the type its kind expects, so a caller passing a mismatched value gets a
     * ClassCastException. Every branch returns the same value.
     */
    @Override
    public final Object invoke(final Object p0) {
        final ProgressHubFragment fragment = this.fragment;
        LayoutBinding binding;
        switch (this.kind) {
            case 0: {
                final List completedChecks = (List)p0;
                Preconditions2.checkNotNull(completedChecks);
                // The list is stored on the fragment before the timeline is redrawn.
                fragment.completedChecks = completedChecks;
                fragment.renderTimeline();
                // The score card depends on the element elementOrNull returns. If that element has
                // a score, the banded score is shown. If it has none but the list is not empty,
                // the baseline message is shown. An empty list shows the locked message.
                final ScreeningCheckResult screeningCheckResult = (ScreeningCheckResult)ListUtils.elementOrNull(completedChecks);
                if (((screeningCheckResult != null) ? screeningCheckResult.eyeHealthScore : null) != null) {
                    final Float eyeHealthScore = screeningCheckResult.eyeHealthScore;
                    // The band supplies the color string, label and message used below.
                    final BandInfo band = ScoreBands.forScore(eyeHealthScore);
                    Object o;
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse; the catch turns that into a failed Result.
                    try {
                        o = Result.constructor_impl(Color.parseColor(band.colorHex));
                    }
                    catch (final Throwable t) {
                        o = Result.constructor_impl(kotlin.b.a(t));
                    }
                    // A band color that cannot be parsed falls back to aquamarine
                    final int intValue = ((Number)((Result.exceptionOrNull_impl(o) != null)
                            ? Integer.valueOf(fragment.requireContext().getColor(R.color.aquamarine)) : o)).intValue();
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).scoreValue.setVisibility(0);
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).scoreValue.setText(String.valueOf((int)eyeHealthScore.floatValue()));
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).scoreTitle.setTextColor(intValue);
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).scoreTitle.setText(band.label);
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).scoreDetail.setText(band.message);
                }
                else if (!completedChecks.isEmpty()) {
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).scoreValue.setVisibility(8);
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).scoreTitle.setTextColor(fragment.requireContext().getColor(R.color.white));
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).scoreTitle.setText(fragment.getString(R.string.screening_hub_baseline_set));
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).scoreDetail.setText(fragment.getString(R.string.screening_hub_baseline_detail));
                }
                else {
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).scoreValue.setVisibility(8);
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).scoreTitle.setTextColor(fragment.requireContext().getColor(R.color.white));
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).scoreTitle.setText(fragment.getString(R.string.screening_hub_score_locked));
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).scoreDetail.setText(fragment.getString(R.string.screening_hub_score_locked_detail));
                }
                // One comfort rating per check, in list order; an empty list gives the chart empty
                // data. The initial capacity comes from CollectionUtils.sizeOrDefault with 10
                // passed in.
                final ArrayList<Float> list = new ArrayList<>(CollectionUtils.sizeOrDefault(completedChecks, 10));
                final Iterator iterator = completedChecks.iterator();
                while (iterator.hasNext()) {
                    list.add(Float.valueOf(((ScreeningCheckResult)iterator.next()).comfortRating));
                }
                binding = fragment.binding;
                Preconditions2.checkNotNull(binding);
                ((ProgressHubBinding)binding).comfortChart.setData(list);
                break;
            }
            case 1: {
                final Integer pendingCheck = (Integer)p0;
                // Stored even when null, which means there is no pending check.
                fragment.pendingCheck = pendingCheck;
                // Analytics fire only once per view model: the flag is set after the first report.
                // A null check is reported as 0.
                if (!fragment.getViewModel().enabledFlag) {
                    final EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                    AppServices.current().analytics.trackPendingCheck((pendingCheck != null) ? pendingCheck.intValue() : 0);
                    fragment.getViewModel().enabledFlag = true;
                }
                if (pendingCheck != null) {
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).pendingCheckContainer.setVisibility(0);
                    // The view model is told about the check before either click target is wired.
                    fragment.getViewModel().onPendingCheckChanged(pendingCheck);
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).pendingCheckCard.setOnClickListener(new ScreeningBannerClickListener(fragment, pendingCheck, 0));
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).pendingCheckAction.setOnClickListener(new ScreeningBannerClickListener(fragment, pendingCheck, 1));
                }
                else {
                    binding = fragment.binding;
                    Preconditions2.checkNotNull(binding);
                    ((ProgressHubBinding)binding).pendingCheckContainer.setVisibility(8);
                }
                // Runs in both branches, after pendingCheck has been updated.
                fragment.renderTimeline();
                break;
            }
            default: {
                // Unboxing a null Boolean here would throw NullPointerException.
                final Boolean b = (Boolean)p0;
                binding = fragment.binding;
                Preconditions2.checkNotNull(binding);
                ((ProgressHubBinding)binding).extraSection.setVisibility(b.booleanValue() ? 0 : 8);
                binding = fragment.binding;
                Preconditions2.checkNotNull(binding);
                ((ProgressHubBinding)binding).extraSectionButton.setOnClickListener(new HubClickListener(fragment, 1));
                break;
            }
        }
        return z44.a;
    }
}
