/*
 * Runs a massage training screen that animates a person image and switches to a second instruction
 * halfway through. Each resume launches a coroutine that loops over image frames, and each pause
 * cancels it. onStep compares the step with half of totalSeconds and flips firstHalf, which the
 * loop reads to pick its frame set.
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
import com.dalbenex.eyecareplus.databinding.FragmentTrainingShaoyinMassageBinding as ShaoyinMassageBinding
import unnamed.showSnackbar

class ShaoyinMassageTrainingFragment : BaseTrainingFragment<ShaoyinMassageBinding>(ShaoyinMassageBinding::inflate) {
    /**
     * Set in resumeTraining and read in pauseTraining, so a resume must come before any pause or
     * the lateinit access throws.
     */
    private lateinit var job: Job
    private var totalSeconds = 0
    private var firstHalf = true

    /**
     * Integer division picks the switch step: with totalSeconds = 61 it fires only at step 30.
     */
    override fun onStep(step: Int) {
        // Halfway through, switch to the second instruction and animation
        if (totalSeconds / 2 == step) {
            firstHalf = false
            binding.root.showSnackbar(R.string.training_instruction_shaoyin_massage2, 0)
            playRaw(R.raw.training_instruction_shaoyin_massage2)
        }
    }

    override fun onBindingCreated(savedInstanceState: Bundle?, persistentState: Bundle?, viewBinding: ShaoyinMassageBinding) {
        // Truncated to whole seconds: 61500 ms gives 61.
        totalSeconds = (elapsedMillis / 1000).toInt()
    }

    override fun resumeTraining() {
        super.resumeTraining()
        job = lifecycleScope.launch {
            // Each delay is where cancellation from pauseTraining stops this loop.
            while (true) {
                if (isActive) {
                    // Read only at the start of each pass, so the switch waits for the current
                    // cycle to finish: five frames at 200 ms (1 s) before, three at 300 ms (0.9 s)
                    // after.
                    if (firstHalf) {
                        binding.imgPerson.setImageResource(R.drawable.shaoyin1)
                        delay(200)
                        binding.imgPerson.setImageResource(R.drawable.shaoyin2)
                        delay(200)
                        binding.imgPerson.setImageResource(R.drawable.shaoyin3)
                        delay(200)
                        binding.imgPerson.setImageResource(R.drawable.shaoyin5)
                        delay(200)
                        binding.imgPerson.setImageResource(R.drawable.shaoyin6)
                        delay(200)
                    } else {
                        binding.imgPerson.setImageResource(R.drawable.shaoyin7)
                        delay(300)
                        binding.imgPerson.setImageResource(R.drawable.shaoyin8)
                        delay(300)
                        binding.imgPerson.setImageResource(R.drawable.shaoyin9)
                        delay(300)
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
        // Preloads the clip that onStep later plays.
        soundPlayer.preload(requireContext(), listOf(R.raw.training_instruction_shaoyin_massage2))
    }
}
