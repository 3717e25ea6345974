/*
 * Runs a focus-shift exercise: a randomly tinted circle grows to double size while the object
 * image shrinks to half, and both scale back together inside one AnimatorSet started from
 * onViewBound. Listeners that take this fragment are attached to the circle animator and to the
 * set. onProgress turns elapsed seconds into a countdown on the progress bar. Pause and resume are
 * forwarded to the set, and the set is cancelled when the view is destroyed.
 */
package com.dalbenex.eyecareplus.trainings.focus

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingFocusShiftBinding
import unnamed.PulseEndListener
import unnamed.ShiftCompleteListener
import java.util.Random

class FocusShiftTrainingFragment : unnamed.BaseTrainingFragment<FragmentTrainingFocusShiftBinding>(
    FragmentTrainingFocusShiftBinding::inflate
) {

    private var totalSeconds = 0
    private var pendingSeconds = 0
    /**
     * The set is created with the fragment rather than the view, so pause, resume and
     * onDestroyView can use it without an initialization check.
     */
    private val animatorSet = AnimatorSet()

    companion object {
        private const val PULSE_DURATION = 3000L

        private fun createPulseAnimator(
            targetScale: Float,
            view: ImageView
        ): ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 1f, targetScale),
            PropertyValuesHolder.ofFloat("scaleY", 1f, targetScale)
        ).apply {
            duration = PULSE_DURATION
            // With one reverse repeat, each pulse goes out to targetScale and back to 1, taking 2
            // × 3000 = 6000 ms.
            repeatCount = 1
            repeatMode = ObjectAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
    }

    override fun onViewBound(
        savedInstanceState: Bundle?,
        persistentState: Bundle?,
        viewBinding: FragmentTrainingFocusShiftBinding
    ) {
        val b = binding!!
        // nextInt(3) yields 0, 1 or 2, so each of the three colors can be picked; 2 falls to the
        // else branch.
        val colorRes = when (Random().nextInt(3)) {
            0 -> R.color.primary_pink
            1 -> R.color.melrose
            else -> R.color.tequilla
        }
        // SRC_IN paints the chosen color over the image's opaque pixels, keeping its shape.
        b.imgCircle.setColorFilter(requireContext().getColor(colorRes), PorterDuff.Mode.SRC_IN)
        b.imgObject.setImageDrawable(createCircleDrawable())
        totalSeconds = (duration / 1000).toInt()
        // One bar unit stands for one second, matching the countdown in onProgress.
        b.progressBar.max = totalSeconds
        b.progressBar.progress = 0
        showCue(getString(R.string.focus_shift_cue_start))
        playInstruction(R.raw.shift_the_focus_of_your_eyes)
        val circleAnimator = createPulseAnimator(2f, b.imgCircle)
        val objectAnimator = createPulseAnimator(0.5f, b.imgObject)
        circleAnimator.addListener(PulseEndListener(this, 4))
        animatorSet.playTogether(circleAnimator, objectAnimator)
        animatorSet.addListener(ShiftCompleteListener(this, 1))
        animatorSet.addListener(unnamed.AnimatorLogListener(1))
        animatorSet.start()
    }

    override fun onProgress(progress: Int) {
        // Shows seconds left: with 60 total and progress 15 the bar reads 45. The safe calls skip
        // this once the view is gone.
        binding?.progressBar?.progress = totalSeconds - progress
    }

    override fun resumeTraining() {
        super.resumeTraining()
        if (animatorSet.isPaused) animatorSet.resume()
    }

    override fun pauseTraining() {
        super.pauseTraining()
        if (animatorSet.isStarted || animatorSet.isRunning) animatorSet.pause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preload the voice prompts used during the training
        audioPlayer.preload(
            requireContext(),
            listOf(
                R.raw.shift_the_focus_of_your_eyes,
                R.raw.focus_on_the_circle
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners stay attached here, so cancelling still delivers cancel and end callbacks to
        // them.
        animatorSet.cancel()
    }

    private fun showCue(text: String) {
        binding?.tvCue?.apply {
            this.text = text
            // Resetting alpha to 0 first makes every cue fade in over 300 ms, even if one is
            // already showing.
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(1f).setDuration(300).start()
        }
    }
}
