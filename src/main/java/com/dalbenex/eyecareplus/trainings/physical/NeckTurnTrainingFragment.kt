/*
 * Runs a neck-turn exercise by stepping through eight drawables every 400 ms, in a coroutine
 * started on resume and cancelled on pause. The tick callback switches the direction to
 * anticlockwise when the seconds left equal half the total, and shows a snackbar and plays a
 * preloaded sound. After that switch, the loop walks the same frames in reverse. imageIndex
 * survives pauses, so the animation continues from where it stopped.
 */
package com.dalbenex.eyecareplus.trainings.physical

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.base.BindingFragment
import com.dalbenex.eyecareplus.databinding.FragmentTrainingNeckTurnBinding
import unnamed.showSnackbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class NeckTurnTrainingFragment : BindingFragment<FragmentTrainingNeckTurnBinding>(
    FragmentTrainingNeckTurnBinding::inflate
) {
    private lateinit var job: Job
    private var imageIndex = 0
    /**
     * Holds the whole training length in seconds and is set in onBindingCreated; onTick compares
     * the seconds left against half of it.
     */
    private var elapsedSeconds = 0
    private var clockwise = true
    private val neckTurnImages =
        arrayOf(
            R.drawable.neck_turn_1,
            R.drawable.neck_turn_2,
            R.drawable.neck_turn_3,
            R.drawable.neck_turn_4,
            R.drawable.neck_turn_5,
            R.drawable.neck_turn_6,
            R.drawable.neck_turn_7,
            R.drawable.neck_turn_8
        )

    override fun onTick(secondsLeft: Int) {
        // Switch direction halfway through the training
        if (elapsedSeconds / 2 == secondsLeft) {
            clockwise = false
            binding.root.showSnackbar(R.string.toast_neck_turn_anticlockwise, 0)
            playSound(R.raw.toast_neck_turn_anticlockwise)
        }
    }

    override fun onBindingCreated(
        args: Bundle?,
        savedInstanceState: Bundle?,
        viewBinding: FragmentTrainingNeckTurnBinding,
    ) {
        elapsedSeconds = (trainingDuration / 1000).toInt()
    }

    override fun resumeTraining() {
        super.resumeTraining()
        job = lifecycleScope.launch {
            while (isActive) {
                if (clockwise) {
                    binding.imgNeckTurn.setImageResource(neckTurnImages[imageIndex])
                } else {
                    // This mirrors the index, so imageIndex 0 shows the eighth frame and 7 shows
                    // the first, letting one counter drive the reverse sequence.
                    binding.imgNeckTurn.setImageResource(neckTurnImages[neckTurnImages.size - imageIndex - 1])
                }
                delay(400)
                // The index advances only after the delay, so a cancel during the wait leaves it
                // on the frame just shown, and resume redraws that frame.
                imageIndex ++
                if (imageIndex == neckTurnImages.size) {
                    imageIndex = 0
                }
            }
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        job.takeIf { it.isCancelled.not() }?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        soundPlayer.preload(
            context = requireContext(), soundIds = listOf(
                R.raw.toast_neck_turn_anticlockwise,
            )
        )
    }
}
