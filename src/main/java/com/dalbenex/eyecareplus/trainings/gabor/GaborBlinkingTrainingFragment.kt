/*
 * Alternates every 5 seconds between a closed-eyes picture with its text and a randomly rotated
 * Gabor image, playing a spoken close or open command at each switch. The parity of blinkCount
 * decides which phase the loop shows next. The base class reports levels through onLevelChanged,
 * which stores the level. Level 3 stops the loop for good. If the last phase asked the user to
 * close their eyes, it then shows open eyes and plays the open command. onCreate preloads both
 * commands, and the random rotation is chosen once per view.
 */
package com.dalbenex.eyecareplus.trainings.gabor

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingGaborBlinkingBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment
import java.util.Random

/*
* The Gabor Blinking experiment
* */
class GaborBlinkingTrainingFragment :
    BaseTrainingFragment<FragmentTrainingGaborBlinkingBinding>(FragmentTrainingGaborBlinkingBinding::inflate) {

    private var job: Job? = null
    /**
     * Counts the phases shown so far. An even value means the next phase is closed eyes, and an
     * odd value means the last phase shown was closed eyes.
     */
    private var blinkCount: Int = 0
    private var finished = false // Set once the final level is reached; the training is not resumed afterwards
    private var rotation: Float = 0f
    /**
     * Starts far above 4 so the commands play until a level change lowers it.
     */
    private var level = 60000
    override fun onViewCreated(
        savedInstanceState: Bundle?,
        viewState: Bundle?,
        viewBinding: FragmentTrainingGaborBlinkingBinding
    ) {
        rotation = Random().nextInt(360).toFloat()
    }

    override fun resumeTraining() {
        super.resumeTraining()
        // Once finished, resuming does nothing, which keeps the final open-eyes screen.
        if (finished) return
        job = lifecycleScope.launch {
            while (isActive) {
                if (blinkCount % 2 == 0) {
                    // Show closed eyes picture
                    binding.tvGaborBlinking.visibility = View.VISIBLE
                    binding.imgGaborBlinking.rotation = 0f
                    binding.imgGaborBlinking.setImageResource(R.drawable.eyes_closed)
                    // At levels 4 and below the pictures keep alternating, but no command is
                    // played.
                    if (isActive && level > 4)
                        playCommand(R.raw.command_close_your_eyes)
                } else {
                    // Show blurry gabor
                    binding.tvGaborBlinking.visibility = View.GONE
                    binding.imgGaborBlinking.rotation = rotation
                    binding.imgGaborBlinking.setImageResource(R.drawable.ic_gabor)
                    if (isActive && level > 4)
                        playCommand(R.raw.command_open_your_eyes)
                }
                // Incremented after the phase is shown. For example, 0 shows closed eyes and
                // becomes 1. A level-3 change at that moment sees 1 % 2 == 1 and ends with open
                // eyes.
                blinkCount++
                delay(5000)
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        // job stays null until the first resume, so an earlier pause cancels nothing.
        job?.cancel()
    }

    override fun onLevelChanged(levelSeconds: Int) {
        level = levelSeconds
        // At level 3 the blinking loop is stopped for good
        if (levelSeconds == 3 && !finished) {
            finished = true
            // Cancels only a job that is not already cancelled, for example by an earlier pause.
            job?.run {
                if (!isCancelled)
                    cancel()
            }
            // If the last command told the user to close the eyes,
            // finish with the command to open them
            if (blinkCount % 2 == 1) {
                // The text view is still visible here because the last phase shown was the
                // closed-eyes one, which sets it VISIBLE.
                binding.tvGaborBlinking.text = getString(R.string.command_open_your_eyes)
                binding.imgGaborBlinking.setImageResource(R.drawable.eyes_open)
                playCommand(R.raw.command_open_your_eyes)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        soundPlayer.preload(
            requireContext(), listOf(
                R.raw.command_close_your_eyes,
                R.raw.command_open_your_eyes
            )
        )
    }
}
