/*
 * Runs an upper-chest breathing exercise: a view slides up and back in a four-second linear loop
 * while a coroutine switches between inhale and exhale prompts, images and sounds every four
 * seconds. onViewBindingCreated builds and starts the animation. resumeTraining and pauseTraining
 * then start and stop the animation and the prompt coroutine together. onCreate loads the inhale
 * and exhale sounds before any prompt plays them.
 */
package com.dalbenex.eyecareplus.trainings.breathing

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingUpperchestBreathBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.BindingFragment

class UpperchestBreathTrainingFragment : BindingFragment<FragmentTrainingUpperchestBreathBinding>(FragmentTrainingUpperchestBreathBinding::inflate) {

    /**
     * Assigned anew by each resumeTraining call and cancelled by pauseTraining.
     */
    lateinit var job: Job
    lateinit var translateAnimation: ObjectAnimator

    override fun onViewBindingCreated(
        savedInstanceState: Bundle?,
        arguments: Bundle?,
        viewBinding: FragmentTrainingUpperchestBreathBinding
    ) {
        // Resets the view so the animation starts from its resting position.
        binding.viewBottom.translationY = 0f
        translateAnimation = ObjectAnimator
            .ofFloat(binding.viewBottom, View.TRANSLATION_Y, 0f, -translationDistance.toFloat())
            .apply {
                duration = 4000L
                interpolator = LinearInterpolator()
                // With REVERSE and INFINITE, one up-and-down cycle takes 8000 ms, which matches
                // one 4000 ms inhale plus one 4000 ms exhale in the prompt loop.
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
            }
        translateAnimation.start()
    }

    override fun resumeTraining() {
        super.resumeTraining()
        if (translateAnimation.isPaused) {
            translateAnimation.start()
        }

        // Launched in lifecycleScope, so the loop also ends when that lifecycle is destroyed.
        // Cancellation takes effect at the delay calls.
        job = lifecycleScope.launch {
            while (true) {
                if (isActive) {
                    // Inhale...
                    binding.tvSubtitle.visibility = View.VISIBLE
                    binding.tvTitle.text = getString(R.string.chest)
                    binding.imgCharacter.setImageResource(R.drawable.breathing_chest)
                    playSound(R.raw.inhale)

                    delay(4000L)

                    // Exhale...
                    binding.tvSubtitle.visibility = View.INVISIBLE
                    binding.tvTitle.text = getString(R.string.exhale)
                    binding.imgCharacter.setImageResource(R.drawable.breathing_exhale_deeply1)
                    playSound(R.raw.exhale)

                    delay(4000L)
                }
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
        soundLoader.load(requireContext(), listOf(R.raw.inhale, R.raw.exhale))
    }
}
