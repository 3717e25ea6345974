/*
 * One AnimatorUpdateListener class serves several unrelated animations, and type decides how
 * target is cast and where each animated value goes. Every branch casts target and animatedValue
 * without checks, so a type that doesn't match its target or the animator's value kind throws
 * ClassCastException on the first frame. Most branches expect Float values, while branch 3 and the
 * fallback branch expect Int values. Any type outside 0 to 6 falls to the WaveMoveTraining branch.
 */
package unnamed

import android.animation.ValueAnimator
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.L
import com.airbnb.lottie.LottieDrawable
import com.dalbenex.eyecareplus.onboarding.presentation.greatstart.GreatStartFragment
import com.dalbenex.eyecareplus.screening.presentation.results.CheckResultsFragment
import com.dalbenex.eyecareplus.trainings.move.WaveMoveTraining
import kotlin.math.abs

// Shared update listener; type selects which target the animated value is applied to.
class TargetAnimatorUpdater(@JvmField val target: Any, @JvmField val type: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> {
                (target as CheckResultsFragment).let { fragment ->
                    with(fragment) {
                        // The Float is truncated toward zero, so 42.9 shows as "42" in the text
                        // and sets progress to 42.
                        val animVal = (animator.animatedValue as Float).toInt()

                        binding.resultText.text = animVal.toString()
                        binding.resultProgress.progress = animVal
                    }
                }
            }
            1 -> {
                (target as FadeOverlayFragment).let { fragment ->
                    with(fragment) {
                        // The animated Float goes straight to the overlay alpha, so the animator
                        // must run within 0 to 1.
                        overlay.alpha = animator.animatedValue as Float
                    }
                }
            }
            2 -> {
                (target as GreatStartFragment).let { fragment ->
                    with(fragment) {
                        // Frames are dropped while the view lifecycle is missing or below STARTED,
                        // so binding is only touched while the view is started.
                        if (viewLifecycleOwnerLiveData.value?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
                            val progress: Float = animator.animatedValue as Float
                            binding.progressView.progress = progress
                            binding.progressText.text = progress.toInt().toString()
                        }
                    }
                }
            }
            3 -> {
                (target as KaleidoscopeView).let { targetView ->
                    with(targetView) {
                        val animVal = animator.animatedValue
                        // This branch expects Int values; abs makes negative values give the same
                        // offset from the random start, e.g. -30 with scale 2 gives 15 on both axes.
                        offsetX = startX + (abs(animVal as Int) / scale).toInt()
                        offsetY = startY + (abs(animVal) / scale).toInt()
                        renderTile()
                        invalidate()
                    }
                }
            }
            4 -> {
                (target as LottieDrawable).let { d ->
                    with(d) {
                        // invalidateSelf runs only when the resolved value equals ENABLED, with
                        // L.a used when W is null; otherwise the else path runs.
                        val asyncUpdates = W ?: L.a
                        if (asyncUpdates == AsyncUpdates.ENABLED) {
                            invalidateSelf()
                        } else {
                            val compositionLayer = z
                            compositionLayer?.q(b.b())
                        }
                    }
                }
            }
            5 -> {
                (target as ProgressHolder).let { holder ->
                    with(holder) {
                        val progress: Float = animator.animatedValue as Float
                        // This alpha is an Int scale, so progress 0.5 gives 127 after truncating
                        // 127.5, while fadeProgress keeps the unscaled 0.5.
                        view.alpha = (progress * 255).toInt()
                        fadeProgress = progress
                    }
                }
            }
            6 -> {
                (target as ImageView).let { targetDot ->
                    with(targetDot) {
                        val va = animator.animatedValue as Float
                        // The same value goes to both axes, so the dot scales uniformly around its
                        // pivot.
                        scaleX = va
                        scaleY = va
                    }
                }
            }
            else -> {
                (target as WaveMoveTraining).let { t ->
                    with(t) {
                        // This branch catches every remaining type, and here the animator must
                        // produce Int values.
                        duration = animator.animatedValue as Int
                    }
                }
            }
        }
    }
}
