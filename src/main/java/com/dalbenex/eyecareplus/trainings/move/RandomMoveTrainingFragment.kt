/*
 * Shows the training image at random screen positions, fading it in at each one. Setup loads the
 * image and both fade animations, then posts a task with a first random position. resumeTraining
 * places the image and starts fadeIn, with listeners tagged 0 and 1 attached to the two
 * animations; pauseTraining cancels and resets both.
 */
package com.dalbenex.eyecareplus.trainings.move

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingObjectAnimationBinding
import unnamed.BindingFragment
import unnamed.RandomAnimationListener
import unnamed.RandomPositionTask
import java.util.Random

class RandomMoveTrainingFragment :
    BindingFragment<FragmentTrainingObjectAnimationBinding>(FragmentTrainingObjectAnimationBinding::inflate) {
    /**
     * Set only in onBindingCreated, so pausing or resuming before setup throws.
     */
    lateinit var fadeIn: Animation
    lateinit var fadeOut: Animation
    val random = Random()

    override fun onBindingCreated(
        savedInstanceState: Bundle?,
        extras: Bundle?,
        viewBinding: FragmentTrainingObjectAnimationBinding
    ) {
        binding!!.imgObject.setImageDrawable(objectDrawable())
        fadeIn = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in).apply {
            // These override the resource timings for fadeIn only; fadeOut keeps its resource
            // values.
            startOffset = 0
            duration = 350
        }
        fadeOut = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out)
        val (x, y) = randomPosition()
        binding!!.imgObject.post(RandomPositionTask(this, x, y))
    }

    override fun resumeTraining() {
        super.resumeTraining()
        startRandomMove()
    }

    override fun pauseTraining() {
        super.pauseTraining()
        fadeIn.cancel()
        // Resetting after cancel lets the next startAnimation run from the start.
        fadeIn.reset()
        fadeOut.cancel()
        fadeOut.reset()
    }

    // Picks a random position that keeps the image inside the screen
    fun randomPosition(): Pair<Int, Int> {
        // Random.nextInt needs a positive bound. For example, viewWidth 1080 and imageWidth 200
        // give a bound of 870, so x is 0 to 869.
        val randomX = random.nextInt((viewWidth - imageWidth - 10).toInt())
        val randomY = random.nextInt((viewHeight - imageWidth - 10).toInt())
        return randomX to randomY
    }

    fun startRandomMove() {
        val (x, y) = randomPosition()
        binding!!.imgObject.run {
            // The image moves before fadeIn starts, so it appears at its new spot.
            setX(x.toFloat())
            setY(y.toFloat())
            fadeIn.setAnimationListener(RandomAnimationListener(this@RandomMoveTrainingFragment, 0))
            fadeOut.setAnimationListener(RandomAnimationListener(this@RandomMoveTrainingFragment, 1))
            startAnimation(fadeIn)
        }
    }
}
