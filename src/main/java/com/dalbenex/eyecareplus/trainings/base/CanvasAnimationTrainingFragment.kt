package com.dalbenex.eyecareplus.trainings.base

import android.graphics.Canvas
import android.os.Bundle
import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding
import unnamed.AnalyticsRenderer
import unnamed.BindingFragment
import unnamed.TrainingFragmentView

/**
 * Base for trainings drawn frame by frame: a canvas view is added to the binding's container, and
 * the renderer calls drawFrame.
 */
abstract class CanvasAnimationTrainingFragment : BindingFragment<FragmentTrainingCanvasAnimationBinding>(
    FragmentTrainingCanvasAnimationBinding::inflate,
) {
    lateinit var canvasView: TrainingFragmentView
    lateinit var renderer: AnalyticsRenderer

    @JvmField var elapsedFrames = 0
    var createdAtMillis: Long = 0L
    var pausedAtMillis: Long = 0L
    var pausedDurationMillis: Long = 0L
    var sessionStartMillis: Long = 0L

    /**
     * The training length in ms, under the names the drawing fragments read it by.
     */
    @JvmField protected var period: Long = 0L
    @JvmField protected var durationMillis: Long = 0L

    abstract fun drawFrame(canvas: Canvas, frame: Int)

    /**
     * Adds the canvas view and starts the frame loop; the fragments call it from their setup hook.
     */
    open fun setupCanvasView(
        savedInstanceState: Bundle?,
        arguments: Bundle?,
        viewBinding: FragmentTrainingCanvasAnimationBinding,
    ) {
        period = trainingDuration
        durationMillis = trainingDuration
        canvasView = TrainingFragmentView(this, requireContext())

        binding.viewGroupRoot.addView(canvasView)

        // Both timestamps start at the same moment of view creation.
        createdAtMillis = System.currentTimeMillis()
        sessionStartMillis = createdAtMillis
        // Each frame sets the ms played so far, less the paused time, and redraws the canvas.
        renderer = AnalyticsRenderer {
            elapsedFrames = (System.currentTimeMillis() - sessionStartMillis - pausedDurationMillis).toInt()
            canvasView.invalidate()
        }
    }

    open fun pauseAnimators() {}
    open fun resumeAnimators() {}
    open fun cancelAnimators() {}
    open fun pauseAnimation() {}
    open fun resumeAnimation() {}
    open fun stopAnimation() {}

    override fun resumeTraining() {
        super.resumeTraining()
        // Add the time spent paused since the last pause
        pausedDurationMillis += if (pausedAtMillis != 0L) {
            System.currentTimeMillis() - pausedAtMillis
        } else {
            0
        }
        // The paused time is counted before the renderer restarts.
        renderer.onResume()
        resumeAnimators()
        resumeAnimation()
    }

    override fun pauseTraining() {
        super.pauseTraining()
        pausedAtMillis = System.currentTimeMillis()
        renderer.onPause()
        pauseAnimators()
        pauseAnimation()
    }

    override fun stopTraining() {
        super.stopTraining()
        renderer.onPause()
        cancelAnimators()
        stopAnimation()
    }
}
