/*
 * Runs a traffic-lights training that cycles through three color pairs, driven by a
 * BoardStatesHelper built from the number of pairs and the training duration. On each state change
 * the helper's listener cancels pending handler work, posts a ColorSetRunnable for the current
 * pair on the main thread, and advances colorSetIndex. Pausing stops the helper, clears the
 * handler and sets pendingResume; resuming restarts the helper and reposts the last pair shown.
 * Stopping, or destroying the view, stops the helper, and destroying the view also clears the
 * handler.
 */
package com.dalbenex.eyecareplus.trainings.relax

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding
import unnamed.BindingTrainingFragment
import com.dalbenex.eyecareplus.trainings.model.BoardStatesHelper
import unnamed.ColorPair
import unnamed.ColorSetRunnable
import unnamed.showSnackbar

/**
Traffic Lights
Concept of training: Just hold device and look at active light of traffic lights first with one eye, then with the other eye
 */
class TrafficLightsTrainingFragment : BindingTrainingFragment<FragmentTrainingCanvasAnimationBinding>(FragmentTrainingCanvasAnimationBinding::inflate) {
    lateinit var handler: Handler
    private lateinit var boardStatesHelper: BoardStatesHelper
    /**
     * Pairs of resolved color ints, filled in setUpTraining and read through colorSetIndex.
     */
    private lateinit var trafficLightColorSets: Array<ColorPair?>
    private var colorSetIndex: Int = 0
    private var flickerIntervalMillis: Int = 1000
    /**
     * Set only by pauseTraining, so resumeTraining acts only after a real pause and not on the
     * first resume.
     */
    private var pendingResume: Boolean = false
    private val primaryLightColor = R.color.primary_light
    private val primaryDarkColor = R.color.primary_dark
    private val successColor = R.color.success
    private val errorColor = R.color.error
    private val kournikovaColor = R.color.kournikova
    private val frenchSkyBlueColor = R.color.french_sky_blue
    private var spareIndex = 0

    override fun setUpTraining(savedInstanceState: Bundle?, persistentState: Bundle?, viewBinding: FragmentTrainingCanvasAnimationBinding) {
        // Colors are resolved through requireContext, so this runs only while the fragment is
        // attached.
        trafficLightColorSets = arrayOf(
            ColorPair(requireContext().getColor(primaryLightColor), requireContext().getColor(primaryDarkColor)),
            ColorPair(requireContext().getColor(kournikovaColor), requireContext().getColor(frenchSkyBlueColor)),
            ColorPair(requireContext().getColor(errorColor), requireContext().getColor(successColor))
        )

        // Bound to the main looper so posted runnables run on the UI thread.
        handler = Handler(Looper.getMainLooper())
        
        boardStatesHelper = BoardStatesHelper(trafficLightColorSets.size, getDurationMillis())
        // Each state of the helper shows the next light; colorSetIndex ends one past the set shown.
        boardStatesHelper.setChangeTrainingListener {
            // Drops any runnable still queued for the previous pair, so only the newest pair is
            // drawn.
            handler.removeCallbacksAndMessages(null)
            // The pair is read before the increment, so the first call shows index 0 and leaves
            // colorSetIndex at 1.
            handler.post(ColorSetRunnable(this, trafficLightColorSets[colorSetIndex]))
            colorSetIndex++
        }
        // Started only after the listener is set, so the helper's first state change reaches the
        // listener.
        boardStatesHelper.start()

        binding.root.showSnackbar(R.string.close_your_healthy_eye, -1)
        playInstruction(R.raw.close_your_healthy_eye)
    }

    override fun pauseTraining() {
        super.pauseTraining()
        boardStatesHelper.pause()
        // Removes queued drawing so nothing repaints while the training is paused.
        handler.removeCallbacksAndMessages(null)
        pendingResume = true
    }

    override fun resumeTraining() {
        super.resumeTraining()
        if (pendingResume) {
            boardStatesHelper.resume()
            // Minus one because the state listener increments colorSetIndex after posting; this
            // redraws the last set shown.
            handler.post(ColorSetRunnable(this, trafficLightColorSets[colorSetIndex - 1]))
            // Cleared so a later resume without a pause does not repost.
            pendingResume = false
        }
    }

    override fun stopTraining() {
        super.stopTraining()
        boardStatesHelper.stop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads both eye instructions before the training starts, although only the healthy-eye
        // clip plays in this class.
        rawResourcePreloader.preload(
            requireContext(), listOf(
                R.raw.close_your_healthy_eye, R.raw.close_your_ill_eye
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        boardStatesHelper.stop()
        // Removing callbacks with the view means no queued ColorSetRunnable runs after teardown.
        handler.removeCallbacksAndMessages(null)
    }
}
