package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.trainings.focus.FocusShiftTrainingFragment
import com.dalbenex.eyecareplus.trainings.focus.GrowingPatternTrainingFragment
import com.dalbenex.eyecareplus.trainings.move.JumpingMoveTrainingFragment
import com.dalbenex.eyecareplus.trainings.move.RandomMoveTrainingFragment
import com.dalbenex.eyecareplus.trainings.relax.ColorStripesTrainingFragment
import com.dalbenex.eyecareplus.trainings.relax.TrafficLightsTrainingFragment
import com.dalbenex.eyecareplus.trainings.relax.YinYangFlickerTrainingFragment

// The listeners and tasks the training fragments hand to their animators and views. The kind
// tells which of a fragment's two animations a listener serves.

/**
 * Starts the animation again when it ends, so a training animation loops until it is cancelled.
 * Two listeners on one animation restart it once.
 */
class AnimatorRestartListener(private val animator: Animator, val kind: Int) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled && !animator.isStarted) animator.start()
    }
}

typealias ZoomListener = AnimatorRestartListener
typealias GaborAnimatorListener = AnimatorRestartListener
typealias AnimatorListenerCallback = AnimatorRestartListener

/**
 * Notes the end of an animation in the log.
 */
class AnimatorLogListener(val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        Log.d("TrainingAnimation", "animation $kind ended")
    }
}

typealias StripeListener = AnimatorLogListener

/**
 * Focus shift: after each pulse the user is told to focus on the circle again.
 */
class PulseEndListener(private val fragment: FocusShiftTrainingFragment, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (fragment.isResumed) fragment.playInstruction(R.raw.focus_on_the_circle)
    }
}

/**
 * Focus shift: the pulse pair starts again when it ends, until it is cancelled.
 */
class ShiftCompleteListener(private val fragment: FocusShiftTrainingFragment, val kind: Int) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled && fragment.view != null) animation.start()
    }
}

/**
 * Jumping move: a fade-in (kind 0) is followed by a fade-out; after a fade-out (kind 1) the object
 * jumps one step to the right, or to the start of the next row past jumpTop, and fades in again.
 */
class JumpAnimationListener(private val fragment: JumpingMoveTrainingFragment, val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        val image = fragment.safeBinding?.imgObject ?: return
        if (kind == 0) {
            image.startAnimation(fragment.fadeOutAnimation)
            return
        }
        if (image.x + fragment.jumpDistance > fragment.jumpTop) {
            image.x = 10f
            image.y = if (image.y + fragment.verticalOffset > fragment.screenHeight - image.height) 10f
            else image.y + fragment.verticalOffset
        } else {
            image.x += fragment.jumpDistance
        }
        image.startAnimation(fragment.fadeInAnimation)
    }
}

/**
 * Random move: a fade-in (kind 0) is followed by the fade-out; after the fade-out (kind 1) the
 * object shows up at a new random place.
 */
class RandomAnimationListener(private val fragment: RandomMoveTrainingFragment, val kind: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        val image = fragment.safeBinding?.imgObject ?: return
        if (kind == 0) image.startAnimation(fragment.fadeOut) else fragment.startRandomMove()
    }
}

/**
 * Random move: puts the object at its first place.
 */
class RandomPositionTask(private val fragment: RandomMoveTrainingFragment, private val x: Int, private val y: Int) : Runnable {
    override fun run() {
        val image = fragment.safeBinding?.imgObject ?: return
        image.x = x.toFloat()
        image.y = y.toFloat()
    }
}

/**
 * Colour stripes: when a stripe has crossed the screen, the next one starts from the top.
 */
class StripeEndListener(private val fragment: ColorStripesTrainingFragment, val kind: Int) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled && fragment.view != null) fragment.animateStripe(0f, fragment.containerHeight.toFloat())
    }
}

/**
 * Growing pattern: once the object image is laid out, its bounds are kept for the scale steps.
 */
class GlobalLayoutListener(private val fragment: GrowingPatternTrainingFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val image = fragment.safeBinding?.imgObject ?: return
        image.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.imageViewRect = RectF(image.left.toFloat(), image.top.toFloat(), image.right.toFloat(), image.bottom.toFloat())
    }
}

/**
 * Growing pattern: after the object has grown to the rectangle of a step, the pattern is redrawn.
 */
class ScaleEndCallback(private val fragment: GrowingPatternTrainingFragment, val step: Int) : Runnable {
    override fun run() {
        if (fragment.view != null) fragment.growingPatternView.invalidate()
    }
}

class ScaleEndRunnable(private val fragment: GrowingPatternTrainingFragment, private val onEnd: ScaleEndCallback?) : Runnable {
    override fun run() {
        if (fragment.view != null) onEnd?.run()
    }
}

/**
 * Keeps a header below the status bar: its top margin is the layout's margin plus the bar.
 */
class TopMarginInsetsListener(private val initialTopMargin: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return insets
        params.topMargin = initialTopMargin + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        view.layoutParams = params
        return insets
    }
}

/**
 * Two colours (traffic lights) or two drawables (yin-yang flicker) shown in turn.
 */
data class ColorPair(val first: Int, val second: Int)

/**
 * Flickers the pair of the current light: it swaps the two every half second on the fragment's
 * handler until the fragment removes its callbacks.
 */
class ColorSetRunnable(private val fragment: Fragment, private val pair: ColorPair?) : Runnable {
    private var showFirst = true

    override fun run() {
        val colors = pair ?: return
        val shown = if (showFirst) colors.first else colors.second
        val handler: Handler = when (fragment) {
            is TrafficLightsTrainingFragment -> {
                val root = fragment.safeBinding?.root ?: return
                root.setBackgroundColor(shown)
                fragment.handler
            }
            is YinYangFlickerTrainingFragment -> {
                val image = fragment.safeBinding?.imgObject ?: return
                image.setImageResource(shown)
                fragment.handler
            }
            else -> Handler(Looper.getMainLooper())
        }
        showFirst = !showFirst
        handler.postDelayed(this, 500)
    }
}
