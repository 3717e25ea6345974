/*
 * Runs a closed-eye movement drill. When the view is created, the hint plays. Each resumeTraining
 * launches a coroutine that shows and voices left, right, up and down in turn, 1.5 seconds apart,
 * and pauseTraining cancels that coroutine. The step field survives pauses, so a resumed run
 * continues the cycle instead of restarting it. Once onTrainingStep receives 3, the loop is
 * stopped for good, the open-your-eyes command is shown and a short vibration fires.
 * isMessageShown then keeps later resumes from relaunching the loop.
 */
package com.dalbenex.eyecareplus.trainings.move

import android.os.Bundle
import android.os.VibrationEffect
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingClosedEyeMoveBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment
import unnamed.HeartsRepository

class ClosedEyeMoveTraining : BaseTrainingFragment<FragmentTrainingClosedEyeMoveBinding>(
    FragmentTrainingClosedEyeMoveBinding::inflate
) {

    /**
     * Command loop from the latest resume; null before the first one.
     */
    private var job: Job? = null
    /**
     * Next command to show: 0 before the first run, then 1 to 4 for left, right, up and down.
     */
    private var step = 0
    private var isMessageShown = false

    override fun onViewBindingCreated(
        arguments: Bundle?,
        savedInstanceState: Bundle?,
        viewBinding: FragmentTrainingClosedEyeMoveBinding
    ) {
        playSound(R.raw.closed_eyes_move_hint)
    }

    /**
     * The parameter shadows the field step, so this reacts to the training step passed in, not to
     * the command cycle.
     */
    override fun onTrainingStep(step: Int) {
        if(step == 3 && !isMessageShown){
            isMessageShown = true
            if (job?.isActive == true) {
                job?.cancel()
            }
            binding.tvClosedEye.text = getString(R.string.command_open_your_eyes)
            binding.imgClosedEye.setImageResource(R.drawable.eyes_open)
            // One-shot vibration of 100 ms at default amplitude.
            vibrator.vibrate(VibrationEffect.createOneShot(100,VibrationEffect.DEFAULT_AMPLITUDE))
            // This clip is gated by the sound setting here and played through soundPlayer
            // directly, while the loop's clips go through playSound.
            if (HeartsRepository.isSoundEnabled())
                soundPlayer.play(R.raw.command_open_your_eyes)
        }
    }

    override fun resumeTraining() {
        super.resumeTraining()
        // After the open-eyes message, resuming leaves that screen in place and starts no new
        // loop.
        if(isMessageShown)return
        job = lifecycleScope.launch {
            // On the first start the coroutine waits 1.5 s, sets step to 1 and waits another 1.5
            // s, so "left" appears 3 seconds in. Later resumes, with step already past 0, wait
            // only 1.5 s.
            delay(1500)
            if (step == 0) {
                step = 1
                delay(1500)
            }
            // Cycles left, right, up and down, one command every 1.5 seconds
            while (true) {
                // Cancellation ends the loop by throwing from delay; these isActive checks only
                // skip work once the job is cancelled.
                if (isActive) {
                    when(step) {
                        1 -> {
                            binding.tvClosedEye.text = getString(R.string.command_left)
                            binding.imgClosedEye.setImageResource(R.drawable.eyes_left)
                            if (isActive)
                                playSound(R.raw.command_left)
                        }
                        2 -> {
                            binding.tvClosedEye.text = getString(R.string.command_right)
                            binding.imgClosedEye.setImageResource(R.drawable.eyes_right)
                            if (isActive)
                                playSound(R.raw.command_right)
                        }
                        3 -> {
                            binding.tvClosedEye.text = getString(R.string.command_up)
                            binding.imgClosedEye.setImageResource(R.drawable.eyes_top)
                            if (isActive)
                                playSound(R.raw.command_up)
                        }
                        4 -> {
                            binding.tvClosedEye.text = getString(R.string.command_down)
                            binding.imgClosedEye.setImageResource(R.drawable.eyes_bottom)
                            if (isActive)
                                playSound(R.raw.command_down)
                        }
                    }
                    // Wraps 4 back to 1, so the cycle runs 1, 2, 3, 4, 1 and so on. Because step
                    // advances before the wait, a pause during the wait resumes with the following
                    // command.
                    if (step == 4) {
                        step = 1
                    } else {
                        step++
                    }
                }
                delay(1500)
                if (step == 0) {
                    step = 1
                    delay(1500)
                }
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        if (job?.isActive == true) {
            job?.cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preloads all six clips used here, including the open-eyes clip played outside the loop.
        soundPlayer.preload(
            requireContext(),
            listOf(
                R.raw.closed_eyes_move_hint,
                R.raw.command_left,
                R.raw.command_right,
                R.raw.command_up,
                R.raw.command_down,
                R.raw.command_open_your_eyes
            )
        )
    }


}
