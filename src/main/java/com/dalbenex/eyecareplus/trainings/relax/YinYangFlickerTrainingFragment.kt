package com.dalbenex.eyecareplus.trainings.relax

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingYinyangFlickerBinding
import unnamed.BindingTrainingFragment
import unnamed.BoardCountDownTimer
import com.dalbenex.eyecareplus.trainings.model.BoardStatesHelper
import unnamed.ColorPair
import unnamed.ColorSetRunnable
import unnamed.showSnackbar

/**
Yin-Yang Flicker
Concept of training: Hold device and close one eye, keep it steady and look at the center of the flickering drawing
 */
class YinYangFlickerTrainingFragment :
    BindingTrainingFragment<FragmentTrainingYinyangFlickerBinding>(
        FragmentTrainingYinyangFlickerBinding::inflate
    ) {
    private lateinit var handler: Handler
    private lateinit var boardStatesHelper: BoardStatesHelper
    private lateinit var yinYangFlickerSets: Array<ColorPair?>
    private var colorSetIndex: Int = 0
    private var pendingResume: Boolean = false
    private var flickerIntervalMillis: Int = 1000
    private var spareCount = 0

    override fun setUpTraining(savedInstanceState: Bundle?, persistentState: Bundle?, viewBinding: FragmentTrainingYinyangFlickerBinding) {
        // Here ColorPair holds drawable resource ids, not color values; one pair per state, three
        // in all.
        yinYangFlickerSets = arrayOf(
            ColorPair(
                R.drawable.yin_yang_white_black_down,
                R.drawable.yin_yang_white_black_top
            ),
            ColorPair(
                R.drawable.yin_yang_blue_yell_down,
                R.drawable.yin_yang_blue_yell_top
            ),
            ColorPair(
                R.drawable.yin_yang_red_green_down,
                R.drawable.yin_yang_red_green_top
            )
        )

        handler = Handler(Looper.getMainLooper())

        boardStatesHelper =
            BoardStatesHelper(yinYangFlickerSets.size, getDurationMillis())
        // colorSetIndex ends one past the posted set. Each post raises the threshold by 1000, so
        // the nth post needs at least n*1000 ms left, e.g. the fourth needs 4000 ms.
        boardStatesHelper.onStateChanged = { stateIndex, millisUntilFinished, stateHandler, colorSet ->
            colorSetIndex = stateIndex
            if (flickerIntervalMillis <= millisUntilFinished) {
                stateHandler.post(ColorSetRunnable(this, colorSet))
                colorSetIndex++
                flickerIntervalMillis += 1000
            }
        }
        boardStatesHelper.start()

        showSnackbar(binding.root, R.string.close_your_healthy_eye, -1)
        playInstruction(R.raw.close_your_healthy_eye)

        boardStatesHelper.onFinished = {
            onEndTraining()
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        // Stops the timer and drops queued drawable posts, so the drawing holds while paused.
        boardStatesHelper.cancel()
        handler.removeCallbacksAndMessages(null)
        pendingResume = true
    }

    override fun resumeTraining() {
        super.resumeTraining()
        if (pendingResume) {
            val remainingMillis = boardStatesHelper.getRemainingMillis()
            // A timer is built from the remaining time only when none is attached, so resuming
            // never runs a second one.
            if (boardStatesHelper.timer == null) {
                boardStatesHelper.timer = BoardCountDownTimer(
                    boardStatesHelper,
                    1,
                    remainingMillis
                ).start()
            }
            // Minus one because onStateChanged increments colorSetIndex after posting; this
            // reposts the last set shown.
            handler.post(ColorSetRunnable(this, yinYangFlickerSets[colorSetIndex - 1]))
            // Cleared so another resume without a pause does nothing.
            pendingResume = false
        }
    }

    override fun stopTraining() {
        super.stopTraining()
        boardStatesHelper.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rawResourcePreloader.preload(
            requireContext(), listOf(
                R.raw.close_your_healthy_eye, R.raw.close_your_ill_eye
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        boardStatesHelper.cancel()
        // Removes pending posts so no ColorSetRunnable reaches the destroyed view.
        handler.removeCallbacksAndMessages(null)
    }
}
