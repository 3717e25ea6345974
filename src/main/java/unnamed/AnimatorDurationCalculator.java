/*
 * Stateless singleton that rejects a null AnimatorSet and returns the total duration that the
 * platform reports for the set.
 */
package unnamed;

import android.animation.AnimatorSet;

public final class AnimatorDurationCalculator {
    public static final AnimatorDurationCalculator INSTANCE = new AnimatorDurationCalculator();

    public final long getTotalDuration(AnimatorSet animatorSet) {
        ArgChecks.checkNotNullParameter(animatorSet, "animatorSet");
        return animatorSet.getTotalDuration();
    }
}
