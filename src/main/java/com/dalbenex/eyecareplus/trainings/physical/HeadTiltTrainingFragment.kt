/*
 * Runs a timed head-tilt exercise that splits the training time evenly over three tilt directions
 * and, within each, repeats a four-step cycle of straight pose and tilt command. A coroutine
 * started in resumeTraining walks the current direction's steps, setting the label, image and
 * spoken command, and waits 1 s on straight poses and 2 s on commands. onTimerTick advances
 * currentDirection at each direction boundary, resets counter and raises isShowingToast, which the
 * loop consumes to show a spoken toast before the new cycle. The tick check depends on the
 * per-direction seconds computed in onViewReady.
 */
package com.dalbenex.eyecareplus.trainings.physical

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingHeadTiltBinding
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class HeadTiltTrainingFragment :
    BaseTrainingFragment<FragmentTrainingHeadTiltBinding>(
        FragmentTrainingHeadTiltBinding::inflate
    ) {

    /**
     * Whole seconds of training, set in onViewReady; a tick reporting exactly this value is
     * ignored.
     */
    private var trainingDurationInSeconds: Int = 0
    /**
     * Seconds per direction by integer division, e.g. 90 s / 3 = 30, 100 s / 3 = 33; onTimerTick
     * takes a remainder by it, so it must be non-zero.
     */
    private var directionDuration = 0
    /**
     * The stepping coroutine, replaced on every resume.
     */
    private lateinit var job: Job
    /**
     * Set by onTimerTick on a direction change and cleared by the loop once it has shown the
     * toast.
     */
    private var isShowingToast = false
    /**
     * Steps shown so far in the current direction; not reset on resume, so a paused cycle
     * continues where it stopped.
     */
    private var counter = 0

    enum class Direction {
        BACK_AND_FORTH,
        LEFT_AND_RIGHT,
        BACK_LEFT_AND_BACK_RIGHT
    }

    /**
     * The array order is the play order, since onTimerTick moves to the next index.
     */
    private val directions = Direction.entries.toTypedArray()

    private var currentDirection = directions.first()

    /**
     * Each direction maps to four steps of (label string, image, audio clip); steps 0 and 2 are
     * the straight pose with no label or sound.
     */
    private val directionsMap =
        mapOf(
            Direction.BACK_AND_FORTH to
                listOf(
                    Triple(
                        first = null,
                        second = R.drawable.ic_person_straight,
                        third = null
                    ),
                    Triple(
                        first = R.string.command_back,
                        second = R.drawable.head_tilt_back,
                        third = R.raw.command_back
                    ),
                    Triple(
                        first = null,
                        second = R.drawable.ic_person_straight,
                        third = null
                    ),
                    Triple(
                        first = R.string.command_forward,
                        second = R.drawable.head_tilt_forth,
                        third = R.raw.command_forward
                    ),
                ),
            Direction.LEFT_AND_RIGHT to
                listOf(
                    Triple(
                        first = null,
                        second = R.drawable.ic_person_straight,
                        third = null
                    ),
                    Triple(
                        first = R.string.command_left,
                        second = R.drawable.head_tilt_left,
                        third = R.raw.command_left
                    ),
                    Triple(
                        first = null,
                        second = R.drawable.ic_person_straight,
                        third = null
                    ),
                    Triple(
                        first = R.string.command_right,
                        second = R.drawable.head_tilt_right,
                        third = R.raw.command_right
                    ),
                ),
            Direction.BACK_LEFT_AND_BACK_RIGHT to
                listOf(
                    Triple(
                        first = null,
                        second = R.drawable.ic_person_straight,
                        third = null
                    ),
                    Triple(
                        first = R.string.command_left,
                        second = R.drawable.head_tilt_back_left,
                        third = R.raw.command_left
                    ),
                    Triple(
                        first = null,
                        second = R.drawable.ic_person_straight,
                        third = null
                    ),
                    Triple(
                        first = R.string.command_right,
                        second = R.drawable.head_tilt_back_right,
                        third = R.raw.command_right
                    ),
                ),
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lists every clip later passed to playCommand: the four commands and the two toast
        // narrations.
        visionUpAudioPlayer.initMediaPlayers(
            context = requireContext(),
            rawIds =
            listOf(
                R.raw.command_back,
                R.raw.command_forward,
                R.raw.command_left,
                R.raw.command_right,
                R.raw.toast_head_tilt_left_right,
                R.raw.toast_head_tilt_back_left_right
            )
        )
    }

    override fun onViewReady(
        savedInstanceState: Bundle?,
        bundle: Bundle?,
        viewBinding: FragmentTrainingHeadTiltBinding
    ) {
        // trainingDuration is divided by 1000, so it is taken as milliseconds, e.g. 90000 becomes
        // 90.
        trainingDurationInSeconds = (trainingDuration / 1000).toInt()
        directionDuration = trainingDurationInSeconds / directions.size
    }

    override fun resumeTraining() {
        super.resumeTraining()
        // Cancels a previous loop so two coroutines never drive the same views.
        if (::job.isInitialized) job.cancel()
        job =
            lifecycleScope.launchWhenStarted {
                while (isActive) {
                    // A direction change is seen only after the current step's delay ends; the
                    // loop then shows the narration once and pauses 2 s before the new cycle.
                    if (isShowingToast) {
                        isShowingToast = false
                        when (currentDirection) {
                            Direction.BACK_AND_FORTH -> {}
                            Direction.LEFT_AND_RIGHT -> {
                                showToastWithAudio(
                                    getString(R.string.toast_head_tilt_left_right),
                                    R.raw.toast_head_tilt_left_right
                                )
                            }
                            Direction.BACK_LEFT_AND_BACK_RIGHT -> {
                                showToastWithAudio(
                                    getString(R.string.toast_head_tilt_back_left_right),
                                    R.raw.toast_head_tilt_back_left_right
                                )
                            }
                        }
                        delay(2000L)
                        continue
                    }
                    // With three directions this is counter % 4, matching the four steps per list:
                    // counter 0 to 3 gives steps 0 to 3, and counter 4 wraps to 0.
                    val index = counter % (directions.size + 1)
                    val (stringId, imageId, audioCommandId) = directionsMap[currentDirection]!![index]
                    if (audioCommandId != null) playCommand(audioCommandId)
                    // Straight steps have no string, so the label is cleared rather than left
                    // showing the last command.
                    binding.tvHeadTilt.text = stringId?.let(::getString) ?: ""
                    binding.imgHeadTilt.setImageResource(imageId)
                    counter++
                    if (index == 0 || index == 2) {
                        delay(STRAIGHT_DURATION)
                    } else {
                        delay(OTHER_DURATION)
                    }
                }
            }
    }

    private fun showToastWithAudio(toastMessage: String, audioResId: Int) {
        Toast.makeText(
            requireContext(),
            toastMessage,
            Toast.LENGTH_LONG
        ).show()
        playCommand(audioResId)
    }

    override fun onTimerTick(secondsUntilFinished: Int) {
        super.onTimerTick(secondsUntilFinished)
        // Skips the tick that arrives at the very start.
        if (secondsUntilFinished == trainingDurationInSeconds) return
        // For 90 s at 30 s per direction: at 60 remaining (30 elapsed) it moves to LEFT_AND_RIGHT
        // and at 30 to BACK_LEFT_AND_BACK_RIGHT, while 0 is excluded so nothing switches at the
        // end; the elapsed check stops a switch at e.g. 99 remaining of 100 s.
        if (secondsUntilFinished % directionDuration == 0 &&
            secondsUntilFinished != 0 &&
            trainingDurationInSeconds - secondsUntilFinished >= directionDuration
        ) {
            // Restarting at 0 makes the new direction open with its straight pose.
            counter = 0
            currentDirection = directions[directions.indexOf(currentDirection) + 1]
            isShowingToast = true
        }
    }

    override fun stopTraining() {
        super.stopTraining()
        // Ends the stepping loop together with the base training.
        if (!job.isCancelled) job.cancel()
    }

    private companion object {
        /**
         * Milliseconds per straight step; OTHER_DURATION is for the command steps.
         */
        const val STRAIGHT_DURATION = 1000L
        const val OTHER_DURATION = 2000L
    }
}
