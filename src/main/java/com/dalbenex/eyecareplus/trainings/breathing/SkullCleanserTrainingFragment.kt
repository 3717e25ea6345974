/*
 * Runs a repeating 9 s breathing cycle: a view rises over a 3 s inhale and falls back over a 6 s
 * exhale, and the title, image and sound change at each phase. resumeTraining starts the loop in
 * the fragment's lifecycle coroutine scope, and pauseTraining cancels it. onCreate loads both
 * sounds before any phase can play them.
 */
package com.dalbenex.eyecareplus.trainings.breathing

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingSkullCleanserBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment

class SkullCleanserTrainingFragment : BaseTrainingFragment<FragmentTrainingSkullCleanserBinding>(FragmentTrainingSkullCleanserBinding::inflate) {

    /**
     * Only resumeTraining sets this, and pauseTraining reads it. Calling pause before the first
     * resume therefore throws for an uninitialized lateinit property.
     */
    lateinit var job: Job
    lateinit var translateAnimation: ObjectAnimator

    override fun onViewBindingCreated(
        args: Bundle?,
        savedInstanceState: Bundle?,
        viewBinding: FragmentTrainingSkullCleanserBinding
    ) {
        // Puts viewBottom at rest so the first inhale animation, which starts from 0, does not
        // make it jump.
        binding!!.viewBottom.translationY = 0f
    }

    override fun resumeTraining() {
        super.resumeTraining()
        job = lifecycleScope.launch {
            while (true) {
                // spin until the scope is active
                while (!isActive) { }
                binding!!.run {
                    tvTitle.text = getString(R.string.inhale)
                    imgCharacter.setImageResource(R.drawable.skull_inhale)
                    playSound(R.raw.inhale)
                    // The view moves up by translationDistance at constant speed. For example,
                    // with a distance of 300 px it goes from 0 to -300 over 3000 ms.
                    translateAnimation = ObjectAnimator.ofFloat(viewBottom, View.TRANSLATION_Y, 0f, -translationDistance.toFloat()).apply {
                        duration = 3000
                        interpolator = LinearInterpolator()
                        start()
                    }
                }
                // The wait equals the animation length, so the exhale starts where the inhale
                // ended. One cycle is 3000 + 6000 = 9000 ms.
                delay(3000)
                binding!!.run {
                    tvTitle.text = getString(R.string.long_exhale)
                    imgCharacter.setImageResource(R.drawable.skull_exhale)
                    playSound(R.raw.exhale)
                    translateAnimation.duration = 6000
                    translateAnimation = ObjectAnimator.ofFloat(viewBottom, View.TRANSLATION_Y, -translationDistance.toFloat(), 0f).apply {
                        duration = 6000
                        interpolator = LinearInterpolator()
                        start()
                    }
                }
                delay(6000)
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
