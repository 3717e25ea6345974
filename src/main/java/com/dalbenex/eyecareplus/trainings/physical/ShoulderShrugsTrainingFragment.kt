/*
 * Runs a two-phase shoulder exercise in a lifecycle-bound coroutine that alternates up and down
 * poses, first as voiced shrugs every 3 s, then as silent rotations every 1 s. onTick flips the
 * shared rotatePhase flag at half the training length and announces the change. The loop picks up
 * the flag on its next pass.
 */
package com.dalbenex.eyecareplus.trainings.physical

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingShoulderShrugsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.showSnackbar
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment as BaseBindingFragment

class ShoulderShrugsTrainingFragment : BaseBindingFragment<FragmentTrainingShoulderShrugsBinding>(
    bindingInflater = FragmentTrainingShoulderShrugsBinding::inflate
) {

    /**
     * Even values show the up pose and odd values the down pose. The count runs on across both
     * phases and across pauses.
     */
    private var repetition = 0
    private var totalSeconds = 0
    /**
     * Starts true, which selects the shrug branch. In the code shown, only onTick sets it false,
     * and nothing sets it back.
     */
    private var rotatePhase = true
    private lateinit var job: Job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        soundLoader.loadSounds(
            context = requireContext(),
            soundsId = listOf(
                R.raw.command_up,
                R.raw.command_down,
                R.raw.toast_rotate_shoulders,
            )
        )
    }

    override fun onBindingCreated(
        savedInstanceState: Bundle?,
        requireArguments: Bundle?,
        viewBinding: FragmentTrainingShoulderShrugsBinding
    ) {
        // Integer division drops the remainder, so 61500 gives 61.
        totalSeconds = (trainingDuration / 1000).toInt()
    }

    override fun onTick(secondsPassed: Int) {
        // Halfway through, switch from shrugs to shoulder rotations
        if (totalSeconds / 2 == secondsPassed) {
            // Only the exact tick matches. With totalSeconds of 61, this fires when secondsPassed
            // is 61 / 2 = 30.
            rotatePhase = false
            binding.root.showSnackbar(R.string.toast_rotate_shoulders, 0)
            playSound(R.raw.toast_rotate_shoulders)
        }
    }

    override fun resumeTraining() {
        super.resumeTraining()
        // The flag is read at the top of each pass, so a switch during a delay takes effect after
        // the current pose ends.
        job = lifecycleScope.launch {
            while (isActive) {
                if (rotatePhase) {
                    if (repetition % 2 == 0) {
                        binding.tvShoulderShrugs.text = getString(R.string.command_up)
                        binding.imgShoulderShrugs.setImageResource(R.drawable.shoulder_shrug_up)
                        playSound(R.raw.command_up)
                    } else {
                        binding.tvShoulderShrugs.text = getString(R.string.command_down)
                        binding.imgShoulderShrugs.setImageResource(R.drawable.shoulder_shrug_down)
                        playSound(R.raw.command_down)
                    }
                    delay(3000L)
                } else {
                    // Rotations reuse the up and down captions but play no sound.
                    if (repetition % 2 == 0) {
                        binding.tvShoulderShrugs.text = getString(R.string.command_up)
                        binding.imgShoulderShrugs.setImageResource(R.drawable.shoulder_shrug_rotate_up)
                    } else {
                        binding.tvShoulderShrugs.text = getString(R.string.command_down)
                        binding.imgShoulderShrugs.setImageResource(R.drawable.shoulder_shrug_rotate_down)
                    }
                    delay(1000L)
                }
                // Incrementing after the pose means the first pass after creation shows the up
                // pose.
                repetition++
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        if (!job.isCancelled) job.cancel()

    }

}
