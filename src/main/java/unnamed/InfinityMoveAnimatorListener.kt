/*
 * Animator update listener that advances the fragment's cycle by the animated value divided by
 * 100000 on every frame. Phase 0 starts the deceleration animator when the value reaches 800, and
 * any other phase starts the acceleration animator at 400, so the two animations hand over to each
 * other.
 */
package unnamed

import android.animation.ValueAnimator
import com.dalbenex.eyecareplus.trainings.move.InfinityMoveTrainingFragment

class InfinityMoveAnimatorListener(val fragment: InfinityMoveTrainingFragment, val phase: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (phase) {
            0 -> {
                // For example, an animated value of 800 adds 0.008 to cycle.
                fragment.cycle += animation.animatedValue as Int / 100000.toDouble()
                // The hand-over fires only on a frame whose value equals the threshold exactly.
                if (animation.animatedValue as Int == 800) {
                    fragment.decelerateAnim.start()
                }
            }
            else -> {
                fragment.cycle += animation.animatedValue as Int / 100000.toDouble()
                if (animation.animatedValue as Int == 400) {
                    fragment.accelerateAnim.start()
                }
            }
        }
    }
}
