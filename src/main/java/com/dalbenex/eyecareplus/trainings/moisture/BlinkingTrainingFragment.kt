/*
 * Runs a blinking exercise that switches an eye image between open and closed in a coroutine loop.
 * The loop gives a sound or vibration cue on each close, and the blink period gets shorter every
 * round. The sound is loaded when the view is bound, the loop starts in resumeTraining, and
 * pauseTraining cancels it.
 */
package com.dalbenex.eyecareplus.trainings.moisture

import android.os.Bundle
import android.os.VibrationEffect
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingBlinkingBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment
import unnamed.HeartsRepository

class BlinkingTrainingFragment : BaseTrainingFragment<FragmentTrainingBlinkingBinding>(FragmentTrainingBlinkingBinding::inflate) {

    /**
     * Only assigned in resumeTraining, so resumeTraining must run before pauseTraining cancels it.
     */
    private lateinit var job: Job

    private var soundId: Int? = null
    /**
     * Length in milliseconds of one open-then-closed cycle: the eyes stay open for blinkInterval -
     * 50 and closed for 50. For example, 1000 gives 950 ms open, then 950 gives 900 ms, down to
     * 250, after which it resets to 1000. The value is not reset on pause, so a resumed loop
     * continues from the current speed.
     */
    private var blinkInterval: Long = 1000

    override fun onViewBound(savedInstanceState: Bundle?, viewState: Bundle?, viewBinding: FragmentTrainingBlinkingBinding) {
        soundId = soundPlayer.soundPool().load(context, R.raw.beep_beep, 1)
    }

    override fun resumeTraining() {
        super.resumeTraining()
        job = lifecycleScope.launch {
            while (true) {
                if (isActive) {
                    binding.eyeImage.setImageResource(R.drawable.eyes_open)
                    delay(blinkInterval - 50)
                    binding.eyeImage.setImageResource(R.drawable.eyes_closed)
                    // The cue only fires while the fragment is visible: the beep when sound is
                    // enabled, otherwise a 100 ms vibration.
                    if (isVisible) {
                        if (HeartsRepository.isSoundEnabled()) {
                            soundPlayer.play(soundId)
                        } else {
                            vibrator().vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                        }
                    }
                    delay(50)
                    // Blink faster each round until 250 ms, then start over at one second
                    if (blinkInterval > 250) blinkInterval -= 50 else blinkInterval = 1000
                }
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        job.cancel()
    }
}
