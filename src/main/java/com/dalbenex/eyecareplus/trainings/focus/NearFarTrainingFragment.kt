/*
 * Runs a near/far focus drill in which a coroutine switches the spoken command, on-screen text and
 * image between near and far every five seconds. onCreate preloads both command sounds,
 * resumeTraining starts the loop and pauseTraining cancels it. pauseTraining reads job, so
 * resumeTraining must run before it.
 */
package com.dalbenex.eyecareplus.trainings.focus

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingNearFarBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment

class NearFarTrainingFragment :
    BaseTrainingFragment<FragmentTrainingNearFarBinding>(FragmentTrainingNearFarBinding::inflate) {

    private lateinit var job: Job

    override fun onViewBindingCreated(
        bundle: Bundle?,
        arguments: Bundle?,
        viewBinding: FragmentTrainingNearFarBinding
    ) {
    }

    override fun resumeTraining() {
        super.resumeTraining()

        // launchWhenResumed suspends the loop while the lifecycle is below RESUMED. One pass lasts
        // 5000 + 5000 ms, so a full near-far cycle takes ten seconds.
        job = lifecycleScope.launchWhenResumed {
            while (isActive) {
                playCommand(R.raw.command_look_near)
                binding.tvCommand.text = getString(R.string.command_look_near)
                binding.imgNearFar.setImageResource(R.drawable.near_far_near)
                delay(5000)
                playCommand(R.raw.command_look_far)
                binding.tvCommand.text = getString(R.string.command_look_far)
                binding.imgNearFar.setImageResource(R.drawable.near_far_far)
                delay(5000)
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        // Cancelling also interrupts the pending delay, which ends the loop.
        if (!job.isCancelled) {
            job.cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        soundPlayer.load(requireContext(), listOf(
            R.raw.command_look_near,
            R.raw.command_look_far
        )
        )
    }

}
