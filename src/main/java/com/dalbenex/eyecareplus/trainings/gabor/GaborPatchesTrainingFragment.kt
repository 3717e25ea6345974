/*
 * Shows the Gabor image at a random starting angle and plays a rotate-and-zoom animator on it,
 * starting after a short delay. The training's pause and resume callbacks pause and resume that
 * animator, and destroying the view cancels it.
 */
package com.dalbenex.eyecareplus.trainings.gabor

import android.animation.Animator
import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.animation.LinearInterpolator
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingGaborPatchesBinding
import java.util.Random
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment as BaseBindingFragment
import unnamed.GaborAnimatorListener

class GaborPatchesTrainingFragment : BaseBindingFragment<FragmentTrainingGaborPatchesBinding>(FragmentTrainingGaborPatchesBinding::inflate) {
    /**
     * Set in onBindingCreated, so the pause, resume and destroy callbacks need that to have run
     * first.
     */
    lateinit var animator: Animator

    override fun onBindingCreated(savedInstanceState: Bundle?, arguments: Bundle?, viewBinding: FragmentTrainingGaborPatchesBinding) {
        // nextInt(360) yields 0..359, so the start angle is a whole degree.
        binding.rotateImage.rotation = Random().nextInt(360).toFloat()
        binding.rotateImage.setImageResource(R.drawable.ic_gabor)
        animator =
            AnimatorInflater.loadAnimator(requireActivity(), R.animator.rotate_and_zoom_animation)
        animator.interpolator = LinearInterpolator()
        animator.setTarget(binding.rotateImage)
        // In milliseconds: the first frame plays one second after start().
        animator.startDelay = 1000
        animator.addListener(GaborAnimatorListener(animator, 2))
        // Android notifies listeners in the order they were added, so the listener given 2 hears
        // each event before the one given 1.
        animator.addListener(GaborAnimatorListener(animator, 1))
        animator.start()
    }

    override fun onTrainingResumed() {
        super.onTrainingResumed()
        if (animator.isPaused) {
            animator.resume()
        }
    }

    override fun onTrainingPaused() {
        super.onTrainingPaused()
        // isStarted is already true during the start delay, while isRunning is not, so pausing
        // also holds a pending start.
        if (animator.isStarted || animator.isRunning) {
            animator.pause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the animator from updating the image view once the view is gone.
        animator.cancel()
    }
}
