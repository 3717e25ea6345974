/*
 * Guides a timed palming exercise with on-screen text, pictures and voice commands. onCreate
 * preloads the four command sounds, onViewReady plays the close-eyes command, and each
 * resumeTraining starts a coroutine that alternates rub-hands and cover-eyelids prompts until
 * onTick reaches its final tick and shows the open-eyes command. pauseTraining cancels that
 * coroutine. cycleCount and remainingTime survive a pause, so the alternation and the sound
 * cut-off carry on from where they stopped.
 */
package com.dalbenex.eyecareplus.trainings.relax

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingPalmingBinding
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment
import unnamed.TopMarginInsetsListener
import androidx.core.view.ViewCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PalmingTrainingFragment :
    BaseTrainingFragment<FragmentTrainingPalmingBinding>(FragmentTrainingPalmingBinding::inflate) {

    /**
     * Assigned only in resumeTraining, so calling pauseTraining before any resume would hit an
     * uninitialised property.
     */
    private lateinit var job: Job
    private var cycleCount = 0
    private var openEyesShown = false
    private var remainingTime = 60000

    /**
     * Records the latest tick for the prompt loop's sound cut-off. At a tick of 3 it shows the
     * open-eyes command once, and setting openEyesShown also ends that loop.
     */
    override fun onTick(millisLeft: Int) {
        remainingTime = millisLeft
        if (millisLeft == 3 && !openEyesShown) {
            binding.tvPalming.text = getString(R.string.command_open_your_eyes)
            binding.imgPalming.setImageResource(R.drawable.eyes_open)
            playSound(R.raw.command_open_your_eyes)
            openEyesShown = true
        }
    }

    override fun onViewReady(
        bundle: Bundle?,
        viewStateBundle: Bundle?,
        viewBinding: FragmentTrainingPalmingBinding
    ) {
        val headerView = viewBinding.tvPalming
        // keep the header's own top margin when system insets are applied
        val initialTopMargin = (headerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(headerView, TopMarginInsetsListener(initialTopMargin))
        playSound(R.raw.command_close_your_eyes)
    }

    override fun resumeTraining() {
        super.resumeTraining()
        // After a 3 s wait, even cycles show rub-hands and odd cycles show cover-eyelids, 6 s
        // apart: cycle 0 at 3 s, cycle 1 at 9 s, cycle 2 at 15 s. The voice is skipped once
        // remainingTime is 4 or less.
        job = lifecycleScope.launch {
            delay(3000)
            while (!openEyesShown) {
                if (isActive) {
                    binding.apply {
                        if (cycleCount % 2 == 0) {
                            tvPalming.text = getString(R.string.command_rub_your_hands)
                            imgPalming.setImageResource(R.drawable.rub_your_hands)
                            if (isActive && remainingTime > 4) playSound(R.raw.command_rub_your_hands)
                        } else {
                            tvPalming.text = getString(R.string.command_now_cover_your_eyelids)
                            imgPalming.setImageResource(R.drawable.close_eyes)
                            if (isActive && remainingTime > 4) playSound(R.raw.command_now_cover_your_eyelids)
                        }
                    }
                    cycleCount++
                    delay(6000)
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
        soundPlayer.preload(
            requireContext(),
            listOf(
                R.raw.command_close_your_eyes,
                R.raw.command_rub_your_hands,
                R.raw.command_now_cover_your_eyelids,
                R.raw.command_open_your_eyes
            )
        )
    }
}
