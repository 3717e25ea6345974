/*
 * Runs a looping shoulder-and-spine exercise in a lifecycle-bound coroutine that cycles four
 * poses, updating caption and image and voicing the side turns. Pausing cancels the coroutine, but
 * the step counter survives, so resuming continues the cycle.
 */
package com.dalbenex.eyecareplus.trainings.physical

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingShoulderAndSpineBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment as BaseBindingFragment

class ShoulderAndSpineTrainingFragment : BaseBindingFragment<FragmentTrainingShoulderAndSpineBinding>(
    bindingInflater = FragmentTrainingShoulderAndSpineBinding::inflate
) {

    /**
     * The pose is step % 4, so after five passes step is 5 and the next pose is 1, the left turn.
     */
    private var step = 0
    private lateinit var job: Job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loads the two command sounds the loop plays, since the straight poses are silent.
        soundLoader.loadSounds(
            context = requireContext(),
            soundsId = listOf(
                R.raw.command_left,
                R.raw.command_right,
            )
        )
    }

    override fun onBindingCreated(
        savedInstanceState: Bundle?,
        requireArguments: Bundle?,
        viewBinding: FragmentTrainingShoulderAndSpineBinding
    ) = Unit

    override fun resumeTraining() {
        super.resumeTraining()
        // A new coroutine is stored on each resume so pauseTraining can cancel it. One full cycle
        // takes 1000 + 2500 + 1000 + 2500 = 7000 ms.
        job = lifecycleScope.launch {
            while (isActive) {
                // Cycle: straight, left, straight, right
                when (step++ % 4) {
                    1 -> {
                        playSound(R.raw.command_left)
                        binding.tvShoulderAndSpine.text = getString(R.string.command_left)
                        binding.imgShoulderAndSpine.setImageResource(R.drawable.shoulder_and_spine_left)
                        delay(2500L)
                    }

                    3 -> {
                        playSound(R.raw.command_right)
                        binding.tvShoulderAndSpine.text = getString(R.string.command_right)
                        binding.imgShoulderAndSpine.setImageResource(R.drawable.shoulder_and_spine_right)
                        delay(2500L)
                    }

                    // Clears the caption and shows the neutral pose for a shorter 1 s rest between
                    // turns.
                    0, 2 -> {
                        binding.tvShoulderAndSpine.text = ""
                        binding.imgShoulderAndSpine.setImageResource(R.drawable.ic_person_straight)
                        delay(1000L)
                    }
                }
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        // Cancelling stops the loop at its current delay and leaves the last pose on screen.
        if (!job.isCancelled) job.cancel()
    }

}
