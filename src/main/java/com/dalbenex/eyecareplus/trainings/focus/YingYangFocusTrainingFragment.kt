/*
 * Shows a rotating, zooming yin-yang image that starts from a randomly chosen drawable and is
 * driven by an animator inflated from XML. Training pause and resume map onto the animator's pause
 * and resume. The animator is cancelled when the view is destroyed.
 */
package com.dalbenex.eyecareplus.trainings.focus

import android.animation.Animator
import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.animation.LinearInterpolator
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingYingYangBinding
import java.util.Random
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment
import unnamed.ZoomListener

class YingYangFocusTrainingFragment :
    BaseTrainingFragment<FragmentTrainingYingYangBinding>(FragmentTrainingYingYangBinding::inflate) {

    /**
     * Picked once per fragment instance, so a recreated view keeps the same starting image.
     * nextInt(yinYangImages.size) yields any valid index into yinYangImages.
     */
    private val startImageIndex = Random().nextInt(yinYangImages.size)
    private lateinit var animator: Animator

    override fun onViewBindingCreated(
        bundle: Bundle?,
        arguments: Bundle?,
        viewBinding: FragmentTrainingYingYangBinding
    ) {
        val firstImg = yinYangImages[startImageIndex]
        binding.rotateImage.setImageResource(firstImg)

        // A new animator is built for every view, with a linear interpolator and a one-second
        // start delay before start() begins it.
        animator = AnimatorInflater.loadAnimator(
            requireActivity(),
            R.animator.rotate_and_zoom_animation
        ).apply {
            interpolator = LinearInterpolator()
            setTarget(binding.rotateImage)
            startDelay = 1000
            // Two ZoomListener instances are attached, and each is given this animator and its own
            // number.
            addListener(
                ZoomListener(
                    this,
                    6
                )
            )
            addListener(
                ZoomListener(
                    this,
                    5
                )
            )
            start()
        }
    }

    override fun resumeTraining() {
        super.resumeTraining()
        if (animator.isPaused) {
            animator.resume()
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        // isStarted is already true during the startDelay, while isRunning is still false, so
        // pausing also works before the first frame.
        if (animator.isStarted || animator.isRunning) {
            animator.pause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the animator once its target view is gone.
        animator.cancel()
    }

    companion object {
        /**
         * There are four drawables, so startImageIndex is 0 to 3.
         */
        val yinYangImages = intArrayOf(
            R.drawable.yin_yang_blue_yell_down, R.drawable.yin_yang_blue_yell_top,
            R.drawable.yin_yang_red_green_down, R.drawable.yin_yang_red_green_top
        )
    }

}
