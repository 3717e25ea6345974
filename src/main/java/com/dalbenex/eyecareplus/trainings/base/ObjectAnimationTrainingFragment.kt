/*
 * Base fragment for trainings that animate a single image: subclasses build an AnimatorSet in
 * createAnimatorSet, and onBindingReady fills the duration and size fields, sets the drawable and
 * starts the set on the image, or shows a toast when the system animator scale is zero. Pause and
 * resume follow the training lifecycle, and the set is cancelled when the view is destroyed.
 */
package com.dalbenex.eyecareplus.trainings.base

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingObjectAnimationBinding
import unnamed.AnimatorListenerCallback
import unnamed.toast

abstract class ObjectAnimationTrainingFragment :
    BaseTrainingFragment<FragmentTrainingObjectAnimationBinding>(FragmentTrainingObjectAnimationBinding::inflate) {

    /**
     * Assigned only in onBindingReady, so pause, resume or onDestroyView before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var animations: Animator

    /**
     * The training length in ms and the object's size, under the names the path fragments read.
     */
    @JvmField protected var durationMillis: Long = 0L
    @JvmField protected var ballSize = 0

    final override fun onBindingReady(
        args: Bundle?,
        savedInstanceState: Bundle?,
        viewBinding: FragmentTrainingObjectAnimationBinding
    ) {
        // Set before createAnimatorSet runs, so an implementation reading these fields gets this
        // training's values.
        durationMillis = trainingDuration
        ballSize = objectSize
        // A scale of 0 means animations are switched off in system settings; 1f is used when the
        // setting is absent.
        val animatorDuration = Settings.Global.getFloat(
            requireContext().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f
        )

        binding.imgObject.setImageDrawable(imageDrawable())
        animations = createAnimatorSet()
        binding.imgObject.visibility = View.VISIBLE
        if (animatorDuration > 0) {
            animations.apply {
                setTarget(binding.imgObject)
                addListener(AnimatorListenerCallback(this, 4))
                addListener(AnimatorListenerCallback(this, 3))
                start()
            }
        } else {
            // Animations are turned off in the system settings
            binding.root.toast(R.string.animations_enable_toast_message, -1)
        }
    }

    final override fun resumeTraining() {
        super.resumeTraining()
        if (animations.isPaused) {
            animations.resume()
        }
    }

    final override fun pauseTraining() {
        super.pauseTraining()
        // When animations are off the set never starts, so this check skips pausing it.
        if (animations.isStarted || animations.isRunning) {
            animations.pause()
        }
    }

    final override fun onDestroyView() {
        // Cancelled before the view is torn down so the set stops updating the image.
        animations.cancel()
        super.onDestroyView()
    }

    abstract fun createAnimatorSet(): AnimatorSet

    companion object {

        @JvmStatic
        fun createTranslationAnimator(
            xFrom: Float,
            xTo: Float,
            yFrom: Float,
            yTo: Float
        ): ObjectAnimator {
            // No target is set here; the AnimatorSet's setTarget supplies the image. Both
            // translations run together, so (0, 100, 0, 50) moves the image diagonally.
            return ObjectAnimator().apply {
                setValues(
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, xFrom, xTo),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, yFrom, yTo)
                )
            }
        }
    }
}
