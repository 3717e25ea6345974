package com.dalbenex.eyecareplus.trainings.gabor

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingSplittingGaborBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.BaseBindingHost
import java.util.Random

class SplittingGaborTrainingActivity() : BaseBindingHost<FragmentTrainingSplittingGaborBinding>(FragmentTrainingSplittingGaborBinding::inflate) {
    /**
     * Assigned only in resumeTraining, so resumeTraining must run before pauseTraining cancels it.
     */
    private lateinit var job: Job
    private val imageIds = arrayListOf(
        R.drawable.split_gabor_1,
        R.drawable.split_gabor_2,
        R.drawable.split_gabor_3,
        R.drawable.split_gabor_4,
        R.drawable.split_gabor_5,
        R.drawable.split_gabor_6,
        R.drawable.split_gabor_7,
        R.drawable.split_gabor_8
    )
    /**
     * Kept across pause and resume, so cycling continues from the last shown image rather than
     * restarting.
     */
    private var imageIndex = 0

    override fun onBindingCreated(savedInstanceState: Bundle?, persistentState: Bundle?, viewBinding: FragmentTrainingSplittingGaborBinding) {
        // Random angle from 0 to 359 degrees, set once when the view is created; it does not
        // change as images cycle.
        binding.imgSplittingGabor.rotation = Random().nextInt(360).toFloat()
    }

    override fun resumeTraining() {
        super.resumeTraining()

        // Each resume launches a new loop and replaces the reference to the previous one.
        job = lifecycleScope.launch {
            while (true) {
                if (isActive) {
                    // Cycle through the images, wrapping around at the end of the list.
                    binding.imgSplittingGabor.setImageResource(imageIds[imageIndex % imageIds.size])
                    // Never reset, so the modulo above wraps it: index 9 gives 9 % 8 = 1, which
                    // shows split_gabor_2.
                    imageIndex++
                    delay(800)
                }
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()

        // Cancellation takes effect at the delay call, which ends the loop.
        job.cancel()
    }
}
