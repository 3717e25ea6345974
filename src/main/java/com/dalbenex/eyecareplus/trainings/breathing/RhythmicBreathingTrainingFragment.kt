/*
 * Runs a repeating ten-second breathing cycle: a three-second inhale with abdomen, midchest and
 * chest prompts, a two-second hold, a three-second deep exhale through three images, and a final
 * two-second hold. Each step updates the title, image and subtitle visibility. Inhale and exhale
 * play their sounds and animate viewBottom linearly between 0 and -translationRange.
 * resumeTraining launches the loop in lifecycleScope and keeps its Job for pauseTraining to
 * cancel, and onCreate preloads both sounds.
 */
package com.dalbenex.eyecareplus.trainings.breathing

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingRhythmicBreathingBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.BindingFragment

class RhythmicBreathingTrainingFragment : BindingFragment<FragmentTrainingRhythmicBreathingBinding>(
    FragmentTrainingRhythmicBreathingBinding::inflate
) {

    /**
     * Assigned by each resumeTraining and cancelled by pauseTraining; reading it before the first
     * resume throws UninitializedPropertyAccessException.
     */
    lateinit var job: Job

    override fun onViewBound(
        savedInstanceState: Bundle?,
        arguments: Bundle?,
        viewBinding: FragmentTrainingRhythmicBreathingBinding
    ) {
        // Rest position, which is also where every exhale animation ends.
        binding.viewBottom.translationY = 0f
    }

    override fun resumeTraining() {
        super.resumeTraining()
        job = lifecycleScope.launch {
            while (true) {
                // Runs until the job is cancelled; each cycle starts only while the scope is active
                if (!isActive) continue
                // Shown again at the start of each cycle because the hold steps hide it.
                binding.tvSubtitle.visibility = View.VISIBLE
                with(binding) {
                    tvTitle.text = getString(R.string.abdomen)
                    imgCharacter.setImageResource(R.drawable.breathing_abdomen)
                }
                playSound(R.raw.inhale)
                // One 3000 ms animation spans all three inhale prompts, from 0 to
                // -translationRange.
                ObjectAnimator.ofFloat(
                    binding.viewBottom,
                    View.TRANSLATION_Y,
                    0f,
                    -translationRange.toFloat()
                ).apply {
                    duration = 3_000
                    interpolator = LinearInterpolator()
                    start()
                }
                // The three one-second delays split the inhale animation into thirds. The prompt
                // changes at 1 s and 2 s while the bar keeps moving, and the hold starts just as
                // it reaches the top.
                delay(1_000)
                with(binding) {
                    tvTitle.text = getString(R.string.midchest)
                    imgCharacter.setImageResource(R.drawable.breathing_midchest)
                }
                delay(1_000)
                with(binding) {
                    tvTitle.text = getString(R.string.chest)
                    imgCharacter.setImageResource(R.drawable.breathing_chest)
                }
                delay(1_000)
                with(binding) {
                    tvSubtitle.visibility = View.INVISIBLE
                    tvTitle.text = getString(R.string.hold_breath)
                    imgCharacter.setImageResource(R.drawable.hold_breath_inhale)
                }
                // No animation runs during the hold, so the bar stays at -translationRange for
                // these 2000 ms.
                delay(2_000)
                with(binding) {
                    tvTitle.text = getString(R.string.exhale_deeply)
                    imgCharacter.setImageResource(R.drawable.breathing_exhale_deeply1)
                }
                playSound(R.raw.exhale)
                // Exhale animation returns the bar from -translationRange to 0 over 3000 ms.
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
                // The image advances each second in step with the exhale animation, like the
                // inhale prompts.
                delay(1_000)
                with(binding) {
                    imgCharacter.setImageResource(R.drawable.breathing_exhale_deeply2)
                }
                delay(1_000)
                with(binding) {
                    imgCharacter.setImageResource(R.drawable.breathing_exhale_deeply3)
                }
                delay(1_000)
                with(binding) {
                    tvTitle.text = getString(R.string.hold_breath)
                    imgCharacter.setImageResource(R.drawable.hold_breath_exhale)
                }
                // After this hold the bar rests at 0, the start value of the next inhale
                // animation.
                delay(2_000)
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        job.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both sounds are preloaded here, before resumeTraining can play them.
        soundPreloader.preload(
            requireContext(),
            listOf(R.raw.inhale, R.raw.exhale)
        )
    }
}
