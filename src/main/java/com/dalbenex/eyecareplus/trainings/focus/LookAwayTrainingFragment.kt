/*
 * Shows the look-far command with a seconds countdown and plays the spoken command once, the first
 * time training resumes. The sound is preloaded in onCreate so it is ready by then.
 */
package com.dalbenex.eyecareplus.trainings.focus

import android.os.Bundle
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingLookAwayBinding
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment

class LookAwayTrainingFragment : BaseTrainingFragment<FragmentTrainingLookAwayBinding>(FragmentTrainingLookAwayBinding::inflate) {

    /**
     * Keeps the command from replaying when training resumes after a pause.
     */
    private var commandPlayed = false

    override fun setUpView(
        savedInstanceState: Bundle?,
        restoredState: Bundle?,
        viewBinding: FragmentTrainingLookAwayBinding
    ) {
        viewBinding.tvCommand.text = getString(R.string.command_look_far)
        // Integer division gives whole seconds; 30500 shows 30.
        viewBinding.tvSeconds.text = (trainingDuration / 1000).toString()
    }

    override fun resumeTraining() {
        super.resumeTraining()
        if (!commandPlayed) {
            commandPlayed = true
            playCommand(R.raw.command_look_far)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        soundPlayer.preload(requireContext(), listOf(R.raw.command_look_far))
    }

    override fun updateCountdown(seconds: Int) {
        // Safe calls skip the update when the binding is null.
        binding?.tvSeconds?.text = seconds.toString()
    }

}
