/*
 * Runs a yin-yang flicker training that steps through three pairs of drawable ids, each holding a
 * down and a top variant of one drawing. A BoardStatesHelper, sized by the number of pairs and the
 * training duration, calls a listener that clears the main-thread handler, posts a
 * ColorSetRunnable for the current pair and advances colorSetIndex. Pause and resume follow the
 * same pendingResume handshake, and the last pair is reposted on resume.
 */
package com.dalbenex.eyecareplus.trainings.relax

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingYinyangFlickerBinding
import unnamed.BindingTrainingFragment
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
    lateinit var handler: Handler
    private lateinit var boardStatesHelper: BoardStatesHelper
    /**
     * Pairs of drawable resource ids rather than color ints, indexed by colorSetIndex.
     */
    private lateinit var yinYangFlickerSets: Array<ColorPair?>
    private var colorSetIndex: Int = 0
    /**
     * Set on pause so resumeTraining restarts the helper only after a pause.
     */
    private var pendingResume: Boolean = false
    private var flickerIntervalMillis: Int = 1000
    private var spareCount = 0

    override fun setUpTraining(savedInstanceState: Bundle?, persistentState: Bundle?, viewBinding: FragmentTrainingYinyangFlickerBinding) {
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

        // Main looper, so each ColorSetRunnable runs on the UI thread.
        handler = Handler(Looper.getMainLooper())

        boardStatesHelper =
            BoardStatesHelper(yinYangFlickerSets.size, getDurationMillis())
        // Each state of the helper shows the next drawing; colorSetIndex ends one past the set shown.
        boardStatesHelper.setChangeTrainingListener {
            // Clears the runnable for the previous drawing before posting the next one.
            handler.removeCallbacksAndMessages(null)
            // For example, the second state change posts index 1 and leaves colorSetIndex at 2.
            handler.post(ColorSetRunnable(this, yinYangFlickerSets[colorSetIndex]))
            colorSetIndex++
        }
        // Starts only after the listener is attached, so no state change is missed.
        boardStatesHelper.start()

        binding.root.showSnackbar(R.string.close_your_healthy_eye, -1)
        playInstruction(R.raw.close_your_healthy_eye)
    }

    override fun pauseTraining() {
        super.pauseTraining()
        boardStatesHelper.pause()
        // Cancels queued redraws while paused.
        handler.removeCallbacksAndMessages(null)
        pendingResume = true
    }

    override fun resumeTraining() {
        super.resumeTraining()
        if (pendingResume) {
            boardStatesHelper.resume()
            // Minus one because the state listener increments colorSetIndex after posting; this
            // reposts the last set shown.
            handler.post(ColorSetRunnable(this, yinYangFlickerSets[colorSetIndex - 1]))
            // Reset so later resumes without a pause leave the helper untouched.
            pendingResume = false
        }
    }

    override fun stopTraining() {
        super.stopTraining()
        boardStatesHelper.stop()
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
        // Stops state changes once the view is gone, and the next line drops any queued runnables.
        boardStatesHelper.stop()
        handler.removeCallbacksAndMessages(null)
    }
}
