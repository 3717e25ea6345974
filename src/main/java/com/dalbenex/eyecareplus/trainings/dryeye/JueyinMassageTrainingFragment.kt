/*
 * Cycles the person image through three drawables. A coroutine in the lifecycle scope starts on
 * resume and is cancelled on pause.
 */
package com.dalbenex.eyecareplus.trainings.dryeye

import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingJueyinMassageBinding
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Shows the massage of the points at the inner ends of the eyebrows, one pose every 300 ms.
 */
class JueyinMassageTrainingFragment :
    BaseTrainingFragment<FragmentTrainingJueyinMassageBinding>(FragmentTrainingJueyinMassageBinding::inflate) {

    private var job: Job? = null
    private val poses = intArrayOf(R.drawable.jueyin1, R.drawable.jueyin2, R.drawable.jueyin3)
    /**
     * Kept across pauses, so a resumed training goes on with the next pose, not the first. It is
     * taken modulo the array size when read.
     */
    private var poseIndex = 0

    override fun resumeTraining() {
        super.resumeTraining()
        job = lifecycleScope.launch {
            // The loop ends once pauseTraining cancels the job. The suspending delay also stops
            // there when cancelled.
            while (isActive) {
                binding.imgPerson.setImageResource(poses[poseIndex % poses.size])
                poseIndex++
                delay(300)
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        // Null-safe, because the job is null if the training pauses before it has ever resumed.
        job?.cancel()
    }
}
