package com.dalbenex.eyecareplus.trainings.relax

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding
import unnamed.BindingTrainingFragment
import unnamed.BoardCountDownTimer
import com.dalbenex.eyecareplus.trainings.model.BoardStatesHelper
import unnamed.ColorPair
import unnamed.ColorSetRunnable
import unnamed.showSnackbar

/**
Traffic Lights
Concept of training: Just hold device and look at active light of traffic lights first with one eye, then with the other eye
 */
class TrafficLightsTrainingFragment : BindingTrainingFragment<FragmentTrainingCanvasAnimationBinding>(FragmentTrainingCanvasAnimationBinding::inflate) {
    private lateinit var handler: Handler
    private lateinit var boardStatesHelper: BoardStatesHelper
    private lateinit var trafficLightColorSets: Array<ColorPair?>
    private var colorSetIndex: Int = 0
    private var flickerIntervalMillis: Int = 1000
    private var pendingResume: Boolean = false
    private val primaryLightColor = R.color.primary_light
    private val primaryDarkColor = R.color.primary_dark
    private val successColor = R.color.success
    private val errorColor = R.color.error
    private val kournikovaColor = R.color.kournikova
    private val frenchSkyBlueColor = R.color.french_sky_blue
    private var spareIndex = 0

    /**
     * One color pair per light, so the helper below gets one state per pair (three here).
     */
    override fun setUpTraining(savedInstanceState: Bundle?, persistentState: Bundle?, viewBinding: FragmentTrainingCanvasAnimationBinding) {
        trafficLightColorSets = arrayOf(
            ColorPair(requireContext().getColor(primaryLightColor), requireContext().getColor(primaryDarkColor)),
            ColorPair(requireContext().getColor(kournikovaColor), requireContext().getColor(frenchSkyBlueColor)),
            ColorPair(requireContext().getColor(errorColor), requireContext().getColor(successColor))
        )

        handler = Handler(Looper.getMainLooper())
        
        boardStatesHelper = BoardStatesHelper(trafficLightColorSets.size, getDurationMillis())
        // colorSetIndex ends one past the posted set. Each post raises the threshold by 1000, so
        // the nth post needs at least n*1000 ms left; after three posts a state is skipped unless
        // 4000 ms or more remain.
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
        // Stops the timer and drops queued color posts, so nothing changes the lights while
        // paused.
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
            // redraws the last set shown.
            handler.post(ColorSetRunnable(this, trafficLightColorSets[colorSetIndex - 1]))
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
        // Both clips are preloaded, though only the healthy-eye clip plays here.
        rawResourcePreloader.preload(
            requireContext(), listOf(
                R.raw.close_your_healthy_eye, R.raw.close_your_ill_eye
            )
        )
    }

    /**
     * Removes pending posts so no ColorSetRunnable reaches the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        boardStatesHelper.cancel()
        handler.removeCallbacksAndMessages(null)
    }
}
