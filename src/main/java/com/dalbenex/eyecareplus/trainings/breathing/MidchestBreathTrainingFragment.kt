/*
 * Runs a midchest breathing exercise: a bar view rises and falls on an endless animator while a
 * coroutine switches between midchest inhale and exhale cues, 4 s each. onCreate preloads the two
 * sounds, onBindingCreated creates and starts the animator, resumeTraining starts the cue loop,
 * and pauseTraining pauses the animator and cancels the loop. One 8 s animator cycle matches one
 * inhale plus exhale.
 */
package com.dalbenex.eyecareplus.trainings.breathing

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingMidchestBreathBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.BindingFragment

class MidchestBreathTrainingFragment :
    BindingFragment<FragmentTrainingMidchestBreathBinding>(FragmentTrainingMidchestBreathBinding::inflate) {

    private lateinit var translateAnimation: ObjectAnimator
    private lateinit var job: Job

    override fun onBindingCreated(
        bundle: Bundle?,
        savedInstanceState: Bundle?,
        viewBinding: FragmentTrainingMidchestBreathBinding
    ) {
        val v = binding.viewBottom
        v.translationY = 0f

        // Animates viewBottom from 0 up to -translateDistance over 4000 ms; REVERSE with INFINITE
        // repeats brings it back over the next 4000 ms, forever.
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
        // Only a paused animator is restarted, since the first resume finds it still running from
        // onBindingCreated.
        if (translateAnimation.isPaused) {
            translateAnimation.start()
        }
        // A new job on every resume; the previous one ended in pauseTraining, so each resume
        // begins with the midchest inhale step.
        job = lifecycleScope.launch {
            while (isActive) {
                with(binding) {
                    imgCharacter.setImageResource(R.drawable.breathing_midchest)
                    tvSubtitle.visibility = View.VISIBLE
                    tvTitle.text = getString(R.string.midchest)
                }

                playSound(R.raw.inhale)
                delay(4000)

                with(binding) {
                    imgCharacter.setImageResource(R.drawable.breathing_exhale_deeply2)
                    tvSubtitle.visibility = View.INVISIBLE
                    tvTitle.text = getString(R.string.exhale)
                }

                playSound(R.raw.exhale)
                // Exhale also holds for 4000 ms, completing an 8 s breath.
                delay(4000)
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        if (translateAnimation.isStarted || translateAnimation.isRunning) {
            translateAnimation.pause()
        }
        // Requires resumeTraining to have run first, because job is assigned only there;
        // cancellation stops the loop at its current delay.
        job.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Both sounds go to soundPreloader when the fragment is created, ahead of any playSound
        // call in the loop.
        listOf(R.raw.inhale, R.raw.exhale).also { rawRes ->
            soundPreloader.preload(context, rawRes)
        }
    }
}
