/*
 * Animates an object with a fade-in and a fade-out animation whose listeners are
 * JumpAnimationListener instances built with this fragment. Geometry values are computed once from
 * the content size and inset when the view is built. resumeTraining reattaches the listeners and
 * starts a fade, and pauseTraining cancels and resets both animations.
 */
package com.dalbenex.eyecareplus.trainings.move

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingObjectAnimationBinding
import unnamed.BaseMoveTrainingFragment
import unnamed.JumpAnimationListener

class JumpingMoveTrainingFragment :
    BaseMoveTrainingFragment<FragmentTrainingObjectAnimationBinding>(
        FragmentTrainingObjectAnimationBinding::inflate
    ) {

    var jumpTop = 0f
    var jumpDistance = 0f
    lateinit var fadeInAnimation: Animation
    lateinit var fadeOutAnimation: Animation
    var horizontalOffset = 0f
    var verticalOffset = 0f

    override fun onViewBindingCreated(
        arguments: Bundle?,
        savedInstanceState: Bundle?,
        viewBinding: FragmentTrainingObjectAnimationBinding
    ) {
        // Example: contentHeight 1000 and topInset 100 give 0.05 × 890 = 44.5 for both offsets.
        horizontalOffset = 0.05f * ((contentHeight - topInset) - 10)
        verticalOffset = horizontalOffset

        fadeInAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
        fadeOutAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out)

        // Example: contentWidth 600 and topInset 100 give a base of 490, so jumpTop = 600 − 73.5 =
        // 526.5 and jumpDistance = 49.
        jumpTop = contentWidth - 0.15f * (contentWidth - topInset - 10)
        jumpDistance = 0.1f * (contentWidth - topInset - 10)

        binding.imgObject.setImageDrawable(createObjectDrawable())
        binding.imgObject.x = 10f
        // Starts one jump distance above the top edge, 10 px from the left.
        binding.imgObject.y = -jumpDistance

        setAnimationListeners()
    }

    override fun resumeTraining() {
        super.resumeTraining()
        // New listener instances are attached on every resume.
        setAnimationListeners()
        // reset() in pauseTraining clears isInitialized, so a resume after a pause starts with the
        // fade-out.
        if (fadeInAnimation.isInitialized) {
            binding.imgObject.startAnimation(fadeInAnimation)
        } else {
            binding.imgObject.startAnimation(fadeOutAnimation)
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        fadeInAnimation.cancel()
        fadeInAnimation.reset()
        fadeOutAnimation.cancel()
        fadeOutAnimation.reset()
    }

    private fun setAnimationListeners() {
        // Index 0 goes to the fade-in listener and 1 to the fade-out one.
        fadeInAnimation.setAnimationListener(JumpAnimationListener(this, 0))
        fadeOutAnimation.setAnimationListener(JumpAnimationListener(this, 1))
    }
}
