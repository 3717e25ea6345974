/*
 * Cycles through left, up, right and down commands, each shown as an image and text and voiced,
 * one every 1.5 seconds. A coroutine started by resumeTraining does the cycling and pauseTraining
 * cancels it. step persists across pauses, so resuming continues from the next command with no
 * initial wait.
 */
package com.dalbenex.eyecareplus.trainings.move

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingCrossMoveBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.BaseMoveTrainingFragment

class CrossMoveTrainingFragment :
    BaseMoveTrainingFragment<FragmentTrainingCrossMoveBinding>(FragmentTrainingCrossMoveBinding::inflate) {

    /**
     * Replaced by a new coroutine on every resume.
     */
    private lateinit var job: Job

    /**
     * Index of the next command: 0 left, 1 up, 2 right, 3 down.
     */
    private var step: Int = 0

    override fun onViewBindingCreated(
        arguments: Bundle?,
        savedInstanceState: Bundle?,
        viewBinding: FragmentTrainingCrossMoveBinding
    ) {
    }

    override fun resumeTraining() {
        super.resumeTraining()
        job = lifecycleScope.launch {
            while (true) {
                // Wraps at the top of the loop, so step can sit at 4 after a pause and is brought
                // back to 0 on the next pass.
                if (step == 4) {
                    step = 0
                }
                when (step) {
                    0 -> {
                        binding.imgEye.setImageResource(R.drawable.eyes_left)
                        binding.tvCrossMoveCommand.text = getString(R.string.command_left)
                        playSound(R.raw.command_left)
                    }
                    1 -> {
                        binding.imgEye.setImageResource(R.drawable.eyes_top)
                        binding.tvCrossMoveCommand.text = getString(R.string.command_up)
                        playSound(R.raw.command_up)
                    }
                    2 -> {
                        binding.imgEye.setImageResource(R.drawable.eyes_right)
                        binding.tvCrossMoveCommand.text = getString(R.string.command_right)
                        playSound(R.raw.command_right)
                    }
                    3 -> {
                        binding.imgEye.setImageResource(R.drawable.eyes_bottom)
                        binding.tvCrossMoveCommand.text = getString(R.string.command_down)
                        playSound(R.raw.command_down)
                    }
                }
                // Advanced before waiting. Cancellation can only land in delay, so a resume shows
                // the command after the last one shown.
                step++
                delay(1500)
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        job.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preloads the four direction clips this loop plays.
        soundPlayer.preload(
            requireContext(),
            listOf(
                R.raw.command_left,
                R.raw.command_up,
                R.raw.command_right,
                R.raw.command_down
            )
        )
    }
}
