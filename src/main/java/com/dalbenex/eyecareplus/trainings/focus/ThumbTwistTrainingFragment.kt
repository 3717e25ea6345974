/*
 * Animates a thumb-twist exercise by cycling three images in a coroutine that resumeTraining
 * starts and pauseTraining cancels. pauseTraining reads job, so resumeTraining must set it first.
 */
package com.dalbenex.eyecareplus.trainings.focus

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingThumbTwistBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment

class ThumbTwistTrainingFragment :
    BaseTrainingFragment<FragmentTrainingThumbTwistBinding>(FragmentTrainingThumbTwistBinding::inflate) {

    private lateinit var job: Job

    override fun onViewBindingCreated(
        bundle: Bundle?,
        arguments: Bundle?,
        viewBinding: FragmentTrainingThumbTwistBinding
    ) {
    }

    override fun resumeTraining() {
        super.resumeTraining()

        // Each frame shows for 350 ms, so frames 1, 2 and 3 repeat every 1050 ms until the job is
        // cancelled.
        job = lifecycleScope.launchWhenResumed {
            while (isActive) {
                binding.imgPerson.setImageResource(R.drawable.thumb_twist1)
                delay(350)
                binding.imgPerson.setImageResource(R.drawable.thumb_twist2)
                delay(350)
                binding.imgPerson.setImageResource(R.drawable.thumb_twist3)
                delay(350)
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        // cancel makes the pending delay throw, which ends the loop.
        if (!job.isCancelled) {
            job.cancel()
        }
    }

}
