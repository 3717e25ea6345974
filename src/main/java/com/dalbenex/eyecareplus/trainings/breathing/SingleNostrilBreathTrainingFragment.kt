/*
 * Runs a timed single-nostril breathing exercise: a view slides up and down on an endless
 * ObjectAnimator while a coroutine switches inhale and exhale cues every five seconds. onViewBound
 * creates and starts the animator, resumeTraining launches the cue loop, and pauseTraining pauses
 * the animator and cancels the loop. The two share no clock and stay in step only because both use
 * 5000 ms per phase. onViewBound must run before either training call, and resumeTraining before
 * pauseTraining, because both fields are lateinit.
 */
package com.dalbenex.eyecareplus.trainings.breathing

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingSingleNostrilBreathBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.BindingFragment
import java.util.Random

class SingleNostrilBreathTrainingFragment : BindingFragment<FragmentTrainingSingleNostrilBreathBinding>(
    FragmentTrainingSingleNostrilBreathBinding::inflate
) {

    /**
     * Holds the cue loop started in resumeTraining. Each resume replaces it, and pauseTraining
     * cancels it.
     */
    private lateinit var job: Job
    private lateinit var translateAnimation: ObjectAnimator

    // Randomly picks which nostril is used for inhaling and which for exhaling
    private val startsRight = Random().nextBoolean()

    override fun onViewBound(savedInstanceState: Bundle?, arguments: Bundle?, viewBinding: FragmentTrainingSingleNostrilBreathBinding) {
        // Reset to bottom position
        binding.viewBottom.translationY = 0f

        // Animate back and forth between bottom (0) and top (-translationDistance), 5 seconds each way
        translateAnimation = ObjectAnimator.ofFloat(
            binding.viewBottom,
            View.TRANSLATION_Y,
            0f,
            -translationDistance.toFloat()
        ).apply {
            // Sets one leg of the movement. It must equal the delay in the cue loop so the view
            // reaches the top just as exhale begins.
            duration = 5000
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            start()
        }
    }

    override fun resumeTraining() {
        super.resumeTraining()

        if (translateAnimation.isPaused) {
            // start() runs the animator again from its first value, so the rising leg begins
            // together with the loop's inhale step.
            translateAnimation.start()
        }

        job = lifecycleScope.launch {
            // After job.cancel() a suspended delay throws at once, so the loop ends without
            // finishing its current phase.
            while (isActive) {
                // Inhale in chosen nostril
                binding.tvSubtitle.text = getString(R.string.inhale)
                if (startsRight) {
                    binding.tvTitle.text = getString(R.string.left_nostril)
                    binding.imgCharacter.setImageResource(R.drawable.nostril_left_inhale)
                } else {
                    binding.tvTitle.text = getString(R.string.right_nostril)
                    binding.imgCharacter.setImageResource(R.drawable.nostril_right_inhale)
                }
                playSound(R.raw.inhale)

                // Wait until the animation reaches the top (5 seconds)
                delay(5000)

                // Exhale in the opposite nostril
                binding.tvSubtitle.text = getString(R.string.exhale)
                if (startsRight) {
                    binding.tvTitle.text = getString(R.string.right_nostril)
                    binding.imgCharacter.setImageResource(R.drawable.nostril_right_exhale)
                } else {
                    binding.tvTitle.text = getString(R.string.left_nostril)
                    binding.imgCharacter.setImageResource(R.drawable.nostril_left_exhale)
                }
                playSound(R.raw.exhale)

                // Wait until the animation reaches the bottom (5 seconds)
                delay(5000)
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        if (translateAnimation.isStarted || translateAnimation.isRunning) {
            translateAnimation.pause()
        }
        job.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads both cue sounds before any resume can call playSound with them.
        soundPlayer.preload(requireContext(), listOf(R.raw.inhale, R.raw.exhale))
    }
}
