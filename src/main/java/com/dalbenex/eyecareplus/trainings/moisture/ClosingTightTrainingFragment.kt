/*
 * Runs an exercise that alternates "close your eyes tight" and "open your eyes" every three
 * seconds, with a picture, text and a spoken command for each. The base class reports the
 * remaining time through onCountdownTick. When that value reaches 3, the training ends once: the
 * device vibrates, the loop is cancelled, and the eyes are left shown open. The finished flag
 * stops a later resume from restarting the loop.
 */
package com.dalbenex.eyecareplus.trainings.moisture

import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingClosingTightBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment

class ClosingTightTrainingFragment : BaseTrainingFragment<FragmentTrainingClosingTightBinding>(FragmentTrainingClosingTightBinding::inflate) {

    private var timerJob: Job? = null
    /**
     * Parity picks the next step: even shows close, odd shows open. After a step the counter is
     * incremented, so an odd value means the last step shown was close.
     */
    private var stepCount = 0
    private var finished = false
    /**
     * Mirrors the value from onCountdownTick. The loop reads it to decide whether a voice command
     * may still play.
     */
    private var remainingTime = 60000

    override fun onCountdownTick(remainingTime: Int) {
        this.remainingTime = remainingTime
        // The finished flag makes this run only on the first tick with value 3, even if that value
        // is reported again.
        if (remainingTime == 3 && !finished) {
            finished = true
            // Waveform with no initial wait: 150 ms on, 300 ms off, 150 ms on. The -1 means it
            // does not repeat.
            val pattern = longArrayOf(0, 150, 300, 150)
            vibrator().vibrate(VibrationEffect.createWaveform(pattern, -1))
            if (timerJob?.isCancelled == false) timerJob?.cancel()
            // Leave the user with open eyes at the end
            if (stepCount % 2 == 1) {
                binding.tvClosingTight.text = getString(R.string.command_open_your_eyes)
                binding.imgClosingTight.setImageResource(R.drawable.eyes_open)
                playCommand(R.raw.command_open_your_eyes)
            }
        }
    }

    override fun onViewBound(savedInstanceState: Bundle?, viewState: Bundle?, viewBinding: FragmentTrainingClosingTightBinding) {
    }

    override fun resumeTraining() {
        super.resumeTraining()
        if (finished) return
        timerJob = lifecycleScope.launch {
            // Waits 1.5 s after every resume before the first command is shown.
            delay(1500)
            while (true) {
                if (isActive) {
                    if (stepCount % 2 == 0) {
                        binding.tvClosingTight.text = getString(R.string.command_close_your_eyes_tight)
                        binding.imgClosingTight.setImageResource(R.drawable.eyes_closed)

                        // The voice is skipped once remainingTime is 4 or less, while the text and
                        // image still change.
                        if (isActive && remainingTime > 4) playCommand(R.raw.command_close_your_eyes_tight)
                    } else {
                        binding.tvClosingTight.text = getString(R.string.command_open_your_eyes)
                        binding.imgClosingTight.setImageResource(R.drawable.eyes_open)
                        if (isActive && remainingTime > 4) playCommand(R.raw.command_open_your_eyes)
                    }
                    stepCount++
                    delay(3000)
                }
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        if (timerJob?.isCancelled == false) timerJob?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = requireContext()
        // Preloads the two spoken commands that the loop and the finish step play through
        // playCommand.
        soundPlayer.loadSounds(context, listOf(R.raw.command_close_your_eyes_tight, R.raw.command_open_your_eyes))
    }
}
