/*
 * Runs the tear film training screen, which animates a person image and switches to a second
 * instruction halfway through. resumeTraining launches a coroutine that steps through five frames,
 * and pauseTraining cancels it. onBindingCreated stores totalSeconds. When onStep receives the
 * halfway step, it clears firstHalf, and the loop then plays the same frames in reverse.
 */
package com.dalbenex.eyecareplus.trainings.dryeye

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment
import com.dalbenex.eyecareplus.databinding.FragmentTrainingTearFilmBinding as TearFilmBinding
import unnamed.showSnackbar

class TearFilmTrainingFragment : BaseTrainingFragment<TearFilmBinding>(TearFilmBinding::inflate) {
    /**
     * Assigned in resumeTraining and read in pauseTraining, so a pause before the first resume
     * hits an uninitialised lateinit and throws.
     */
    private lateinit var job: Job
    private var totalSeconds = 0
    private var firstHalf = true

    /**
     * The halfway step comes from integer division: with totalSeconds = 45 the switch fires at
     * step 22.
     */
    override fun onStep(step: Int) {
        // Halfway through, switch to the second instruction and animation
        if (totalSeconds / 2 == step) {
            firstHalf = false
            binding.root.showSnackbar(R.string.training_instruction_tear_film2, 0)
            playRaw(R.raw.training_instruction_tear_film2)
        }
    }

    override fun onBindingCreated(savedInstanceState: Bundle?, persistentState: Bundle?, viewBinding: TearFilmBinding) {
        // Drops the fractional second: 45900 ms gives 45.
        totalSeconds = (elapsedMillis / 1000).toInt()
    }

    override fun resumeTraining() {
        super.resumeTraining()
        job = lifecycleScope.launch {
            // The loop only stops when a delay suspends inside a cancelled job.
            while (true) {
                if (isActive) {
                    // firstHalf is checked once per pass, so the reversal starts after the current
                    // cycle ends. Both directions show five frames at 200 ms, a 1 s cycle.
                    if (firstHalf) {
                        binding.imgPerson.setImageResource(R.drawable.tear_film1)
                        delay(200)
                        binding.imgPerson.setImageResource(R.drawable.tear_film2)
                        delay(200)
                        binding.imgPerson.setImageResource(R.drawable.tear_film3)
                        delay(200)
                        binding.imgPerson.setImageResource(R.drawable.tear_film4)
                        delay(200)
                        binding.imgPerson.setImageResource(R.drawable.tear_film5)
                        delay(200)
                    } else {
                        // Runs frames 5 down to 1, the reverse of the first-half order.
                        binding.imgPerson.setImageResource(R.drawable.tear_film5)
                        delay(200)
                        binding.imgPerson.setImageResource(R.drawable.tear_film4)
                        delay(200)
                        binding.imgPerson.setImageResource(R.drawable.tear_film3)
                        delay(200)
                        binding.imgPerson.setImageResource(R.drawable.tear_film2)
                        delay(200)
                        binding.imgPerson.setImageResource(R.drawable.tear_film1)
                        delay(200)
                    }
                }
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        if (!job.isCancelled) {
            job.cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the second-half clip up front, since onStep plays it.
        soundPlayer.preload(requireContext(), listOf(R.raw.training_instruction_tear_film2))
    }
}
