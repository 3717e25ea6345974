/*
 * Runs a head-and-shoulders exercise as a coroutine loop over three steps. First a neutral pose is
 * shown for one second, then a left command and a right command are each voiced, captioned and
 * illustrated for three seconds. The loop starts on training resume and is cancelled on pause.
 * commandIndex is kept across pauses, so the cycle goes on from the step after the interrupted
 * one. onCreate preloads both command sounds before any playback.
 */
package com.dalbenex.eyecareplus.trainings.physical

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.base.BindingFragment
import com.dalbenex.eyecareplus.databinding.FragmentTrainingHeadAndShouldersBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HeadAndShouldersTrainingFragment : BindingFragment<FragmentTrainingHeadAndShouldersBinding>(
    FragmentTrainingHeadAndShouldersBinding::inflate
) {
    /**
     * Only resumeTraining assigns this, and pauseTraining reads it, so a resume must come before
     * the first pause.
     */
    private lateinit var job: Job
    private var commandIndex = 0


    override fun onBindingCreated(
        args: Bundle?,
        savedInstanceState: Bundle?,
        viewBinding: FragmentTrainingHeadAndShouldersBinding,
    ) {
    }

    override fun resumeTraining() {
        super.resumeTraining()
        this.job = lifecycleScope.launch {
            while (isActive) {
                // Post-increment reads the old value, so counter values 0, 1, 2, 3 and 4 pick
                // steps 0, 1, 2, 0 and 1.
                when ((commandIndex ++ % 3)) {
                    0 -> {
                        binding.tvHeadAndShoulders.text = ""
                        binding.imgHeadAndShoulders.setImageResource(R.drawable.ic_person_straight)
                        delay(1000)
                    }
                    1 -> {
                        playSound(R.raw.command_left)
                        binding.tvHeadAndShoulders.text = getString(R.string.command_left)
                        binding.imgHeadAndShoulders.setImageResource(R.drawable.head_and_shoulders_left)
                        delay(3000)
                    }
                    2 -> {
                        playSound(R.raw.command_right)
                        binding.tvHeadAndShoulders.text = getString(R.string.command_right)
                        binding.imgHeadAndShoulders.setImageResource(R.drawable.head_and_shoulders_right)
                        delay(3000)
                    }
                }
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        job.takeIf { it.isCancelled.not() }?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        soundPlayer.preload(
            context = requireContext(), soundIds = listOf(
                R.raw.command_left,
                R.raw.command_right,
            )
        )
    }
}
