/*
 * Runs a timed, looping dry-eye exercise: resuming the training starts a coroutine that shows a
 * pose for 26 seconds, then a blink sequence, then a spoken instruction, repeating until paused.
 * Pausing cancels that coroutine. The beep is loaded into the sound pool when the view is created,
 * and the two voice clips are preloaded in onCreate so that playAudio can use them.
 */
package com.dalbenex.eyecareplus.trainings.dryeye

import android.os.Bundle
import android.os.VibrationEffect
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment
import com.dalbenex.eyecareplus.databinding.FragmentTrainingTearPlugBinding
import unnamed.HeartsRepository
import unnamed.showSnackbar

class TearPlugTrainingFragment : BaseTrainingFragment<FragmentTrainingTearPlugBinding>(FragmentTrainingTearPlugBinding::inflate) {

    /**
     * Set only by resumeTraining, so pauseTraining must not run before the first resume or this
     * lateinit read throws.
     */
    private lateinit var job: Job
    private var soundId: Int? = null

    override fun onViewCreated(bundle: Bundle?, savedInstanceState: Bundle?, viewBinding: FragmentTrainingTearPlugBinding) {
        with(viewBinding) {
            val estimateDuration: Long = (trainingDuration / 1000)

        }
        // Keeps the pool ID for blinkEyes, which replays the beep on each blink.
        soundId = soundPlayer.soundPool().load(context, R.raw.beep_beep, 1)
    }

    override fun resumeTraining() {
        super.resumeTraining()
        // Cancelling this job makes the pending delay throw, which is what ends the otherwise
        // endless loop.
        job = lifecycleScope.launchWhenResumed {
            // Rest phase, blink phase, instruction, then another rest and blink phase
            while (true) {
                if (isActive) {
                    binding!!.imgPerson.setImageResource(R.drawable.tear_plug1)
                    delay(26000)
                    blinkEyes()
                    binding!!.root.showSnackbar(R.string.training_instruction_tear_plug, 0)
                    playAudio(R.raw.training_instruction_tear_plug)
                    binding!!.imgPerson.setImageResource(R.drawable.tear_plug1)
                    delay(26000)
                    blinkEyes()
                }
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        // Skips the cancel if the job is already cancelled.
        if (!job.isCancelled) job.cancel()
    }

    private suspend fun blinkEyes() {
        binding!!.root.showSnackbar(R.string.remove_fingers_and_blink, 0)
        playAudio(R.raw.remove_fingers_and_blink)
        // Each of the 5 blinks takes 400 + 400 ms, so the sequence lasts about 4 seconds.
        repeat(5) {
            binding!!.imgPerson.setImageResource(R.drawable.tear_plug_eye_open)
            delay(400)
            binding!!.imgPerson.setImageResource(R.drawable.tear_plug_eye_closed)

            // Beep when sound is on, otherwise give a short vibration
            if (isVisible) {
                if (HeartsRepository.isSoundEnabled()) {
                    soundPlayer.playSound(soundId)
                } else {
                    val vibrator = vibrator()
                    val vibe = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
                    vibrator.vibrate(vibe)
                }
            }
            delay(400)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the clips before they are played.
        soundPlayer.preloadAudio(requireContext(), listOf(R.raw.remove_fingers_and_blink, R.raw.training_instruction_tear_plug))
    }
}
