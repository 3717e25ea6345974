/*
 * Cycles a randomly rotated Gabor image through 1x, 2x and 3x scale every 800 ms. Each change is
 * signalled with a beep when training sound is enabled in AppPreferences, and with a 100 ms
 * vibration otherwise. The beep is loaded into the shared sound pool when the view is created.
 * Each resume starts a coroutine and each pause cancels it. index stays on the fragment, so the
 * cycle continues across pauses.
 */
package com.dalbenex.eyecareplus.trainings.gabor

import android.os.Bundle
import android.os.VibrationEffect
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingGrowingGaborBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.AppPreferences
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment
import java.util.Random

/*
* The Growing Gabor focusing experiment
* */
class GrowingGaborTrainingFragment :
    BaseTrainingFragment<FragmentTrainingGrowingGaborBinding>(FragmentTrainingGrowingGaborBinding::inflate) {

    private var index = 0
    /**
     * Null until onViewCreated loads the beep and stores the id that the pool returns.
     */
    private var soundId: Int? = null

    // Scale factors the image cycles through
    private val scales = listOf(1f, 2f, 3f)
    private lateinit var job: Job

    override fun onViewCreated(
        savedInstanceState: Bundle?,
        viewState: Bundle?,
        viewBinding: FragmentTrainingGrowingGaborBinding
    ) {
        binding.rotateImage.rotation = Random().nextInt(360).toFloat()
        soundId = soundPlayer.soundPool.load(context, R.raw.beep_beep, 1)
    }

    override fun resumeTraining() {
        super.resumeTraining()
        job = lifecycleScope.launch {
            while (isActive) {
                // Wraps before indexing. After the 3x step index becomes 3 and is reset here,
                // giving the sequence 1, 2, 3, 1.
                if (index == scales.size) index = 0
                binding.rotateImage.scaleX = scales[index]
                binding.rotateImage.scaleY = scales[index]
                // The scale still changes while the fragment is hidden, but no sound or vibration
                // is given.
                if (isVisible) {
                    if (AppPreferences.isTrainingSoundEnabled()) {
                        soundPlayer.play(soundId)
                    } else {
                        // vibrate on change
                        requireVibrator().vibrate(
                            VibrationEffect.createOneShot(
                                100,
                                VibrationEffect.DEFAULT_AMPLITUDE
                            )
                        )
                    }
                }
                index++
                delay(800)
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        // job is lateinit and is set only by resumeTraining.
        job.cancel()
    }

}
