/*
 * Drives an 11 s breathing loop. A 6 s inhale is announced in three 2 s steps (abdomen, mid-chest,
 * chest) while a view rises. A 5 s deep exhale then shows three image frames while the view falls
 * back. resumeTraining launches the loop in the fragment's lifecycle coroutine scope, and
 * pauseTraining cancels it. onCreate loads the inhale and exhale sounds that the phases play. The
 * animators are started inline and not kept in fields.
 */
package com.dalbenex.eyecareplus.trainings.breathing

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingThreePartBreathBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment

class ThreePartBreathTrainingFragment : BaseTrainingFragment<FragmentTrainingThreePartBreathBinding>(FragmentTrainingThreePartBreathBinding::inflate) {

    /**
     * Assigned in resumeTraining and cancelled in pauseTraining. Pausing before the first resume
     * throws because the lateinit property is still unset.
     */
    lateinit var job: Job

    override fun onViewBindingCreated(
        args: Bundle?,
        savedInstanceState: Bundle?,
        viewBinding: FragmentTrainingThreePartBreathBinding
    ) {
        binding!!.viewBottom.translationY = 0f
    }

    override fun resumeTraining() {
        super.resumeTraining()
        job = lifecycleScope.launch {
           while (true) {
               // spin until the scope is active
               while (!isActive) { }
               binding!!.run {
                   // The subtitle is shown only during the inhale. At the exhale it is hidden
                   // again with isInvisible, which keeps its layout space.
                   tvSubtitle.isVisible = true
                   tvTitle.text = getString(R.string.abdomen)
                   imgCharacter.setImageResource(R.drawable.breathing_abdomen)
                   playSound(R.raw.inhale)
                   // A single 6000 ms rise covers all three inhale steps, matching the three 2000
                   // ms delays that follow.
                   ObjectAnimator.ofFloat(viewBottom, View.TRANSLATION_Y, 0f, -translationDistance.toFloat()).apply {
                       duration = 6000
                       interpolator = LinearInterpolator()
                       start()
                   }
               }
               delay(2000)
               binding!!.run {
                   tvTitle.text = getString(R.string.midchest)
                   imgCharacter.setImageResource(R.drawable.breathing_midchest)
               }
               delay(2000)
               binding!!.run {
                   tvTitle.text = getString(R.string.chest)
                   imgCharacter.setImageResource(R.drawable.breathing_chest)
               }
               delay(2000)
               binding!!.run {
                   tvSubtitle.isInvisible = true
                   tvTitle.text = getString(R.string.exhale_deeply)
                   imgCharacter.setImageResource(R.drawable.breathing_exhale_deeply1)
                   playSound(R.raw.exhale)
                   // The 5000 ms fall matches the exhale delays of 1500 + 1500 + 2000 ms, so the
                   // next cycle's rise starts from 0, where this one ends.
                   ObjectAnimator.ofFloat(viewBottom, View.TRANSLATION_Y, -translationDistance.toFloat(), 0f).apply {
                       duration = 5000
                       interpolator = LinearInterpolator()
                       start()
                   }
               }
               // The frames switch 1500 ms and 3000 ms into the exhale, and the last frame holds
               // for the final 2000 ms.
               delay(1500)
               binding!!.run {
                   imgCharacter.setImageResource(R.drawable.breathing_exhale_deeply2)
               }
               delay(1500)
               binding!!.run {
                   imgCharacter.setImageResource(R.drawable.breathing_exhale_deeply3)
               }
               delay(2000)
           }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        job.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        soundPlayer.load(requireContext(), listOf(R.raw.inhale, R.raw.exhale))
    }
}
