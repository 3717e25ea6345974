/*
 * Runs an abdominal breathing exercise: a bar view slides up and back without end while a
 * coroutine switches between inhale and exhale cues every 4 s. onCreate preloads both sounds,
 * onBindingCreated builds and starts the animator, resumeTraining launches the cue loop, and
 * pauseTraining pauses the animator and cancels that loop. The animator and the loop both repeat
 * every 8 s.
 */
package com.dalbenex.eyecareplus.trainings.breathing

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingAbdominalBreathBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.BindingFragment

class AbdominalBreathTrainingFragment :
    BindingFragment<FragmentTrainingAbdominalBreathBinding>(FragmentTrainingAbdominalBreathBinding::inflate) {

    private lateinit var translateAnimation: ObjectAnimator
    private lateinit var job: Job

    override fun onBindingCreated(
        bundle: Bundle?,
        savedInstanceState: Bundle?,
        viewBinding: FragmentTrainingAbdominalBreathBinding
    ) {
        val v = binding.viewBottom
        v.translationY = 0f

        // Moves viewBottom from rest up by translateDistance; with REVERSE and INFINITE it rises
        // for 4000 ms, falls for 4000 ms, and repeats.
        translateAnimation = ObjectAnimator.ofFloat(
            v,
            View.TRANSLATION_Y,
            0f,
            -translateDistance.toFloat()
        ).apply {
            duration = 4000L
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        translateAnimation.start()
    }

    override fun resumeTraining() {
        super.resumeTraining()
        // Restarts the animator only when pauseTraining paused it; on the first resume it is
        // already running from onBindingCreated.
        if (translateAnimation.isPaused) {
            translateAnimation.start()
        }
        // Each resume launches a new loop, since pauseTraining cancelled the last one, so the cues
        // start again at the inhale step.
        job = lifecycleScope.launch {
            while (isActive) {
                with(binding) {
                    imgCharacter.setImageResource(R.drawable.breathing_abdomen)
                    tvSubtitle.visibility = View.VISIBLE
                    tvTitle.text = getString(R.string.abdomen)
                }

                playSound(R.raw.inhale)
                // Inhale lasts 4000 ms, the same as one animator leg.
                delay(4000)

                with(binding) {
                    imgCharacter.setImageResource(R.drawable.breathing_exhale_deeply3)
                    tvSubtitle.visibility = View.INVISIBLE
                    tvTitle.text = getString(R.string.exhale)
                }

                playSound(R.raw.exhale)
                delay(4000)
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        if (translateAnimation.isStarted || translateAnimation.isRunning) {
            translateAnimation.pause()
        }
        // job is set only in resumeTraining, so pauseTraining needs a prior resume; cancelling
        // also cuts short the pending delay.
        job.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Hands both cue sounds to soundPreloader at creation, before the loop in resumeTraining
        // plays them.
        listOf(R.raw.inhale, R.raw.exhale).also { rawRes ->
            soundPreloader.preload(context, rawRes)
        }
    }
}
