/*
 * Runs a repeating nine-second breathing cycle: a six-second long inhale followed by a
 * three-second exhale. Each phase sets the title and character image, plays a sound and slides
 * viewBottom linearly between 0 and -translationRange. resumeTraining launches the loop in
 * lifecycleScope and stores its Job, and pauseTraining cancels that Job. onCreate preloads both
 * sounds before any cycle plays them.
 */
package com.dalbenex.eyecareplus.trainings.breathing

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingSkullCleanserBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.BindingFragment

class ReverseSkullCleanserTrainingFragment :
    BindingFragment<FragmentTrainingSkullCleanserBinding>(
        FragmentTrainingSkullCleanserBinding::inflate,
    ) {
    /**
     * Assigned by each resumeTraining and cancelled by pauseTraining; reading it before the first
     * resume throws UninitializedPropertyAccessException.
     */
    lateinit var job: Job

    override fun onViewBound(
        savedInstanceState: Bundle?,
        arguments: Bundle?,
        viewBinding: FragmentTrainingSkullCleanserBinding
    ) {
        // Puts the bar at rest, the same value each exhale animation ends on, so the first inhale
        // starts where the view already is.
        binding.viewBottom.translationY = 0f
    }
    override fun resumeTraining() {
        super.resumeTraining()
        // Set once per resume, while the title and image change every phase.
        binding.tvInhaleDesc.text = getString(R.string.training_reverse_skull_cleanser_inhale_desc)
        job = lifecycleScope.launch {
            while (true) {
                // Runs until the job is cancelled; each cycle starts only while the scope is active
                if (!isActive) break
                with(binding) {
                    tvTitle.text = getString(R.string.long_inhale)
                    imgCharacter.setImageResource(R.drawable.skull_inhale)
                }
                playSound(R.raw.inhale)
                // Inhale animation moves the bar from 0 to -translationRange over 6000 ms.
                ObjectAnimator.ofFloat(
                    binding.viewBottom,
                    View.TRANSLATION_Y,
                    0f,
                    -translationRange.toFloat()
                ).apply {
                    duration = 6_000
                    interpolator = LinearInterpolator()
                    start()
                }
                // The delay matches the animation length, so the exhale starts only once the bar
                // reaches the top; suspending here is also where cancellation takes effect.
                delay(6_000)
                with(binding) {
                    tvTitle.text = getString(R.string.exhale)
                    imgCharacter.setImageResource(R.drawable.skull_exhale)
                }
                playSound(R.raw.exhale)
                // Reverses the inhale in half the time, returning the bar to 0 for the next cycle.
                ObjectAnimator.ofFloat(
                    binding.viewBottom,
                    View.TRANSLATION_Y,
                    -translationRange.toFloat(),
                    0f
                ).apply {
                    duration = 3_000
                    interpolator = LinearInterpolator()
                    start()
                }
                delay(3_000)
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        job.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        soundPreloader.preload(
            requireContext(),
            listOf(R.raw.inhale, R.raw.exhale)
        )
    }
}
