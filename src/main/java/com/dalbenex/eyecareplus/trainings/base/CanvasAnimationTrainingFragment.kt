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

    var elapsedFrames = 0
    var createdAtMillis: Long = 0L
    var pausedAtMillis: Long = 0L
    var pausedDurationMillis: Long = 0L
    var sessionStartMillis: Long = 0L

    abstract fun drawFrame(canvas: Canvas, frame: Int)

    override fun onBindingCreated(
        bundle: Bundle?,
        savedInstanceState: Bundle?,
        viewBinding: FragmentTrainingCanvasAnimationBinding,
    ) {
        canvasView = TrainingFragmentView(this, requireContext())

        binding.container.addView(canvasView)

        // Both timestamps start at the same moment of view creation.
        createdAtMillis = System.currentTimeMillis()
        sessionStartMillis = createdAtMillis
        renderer = AnalyticsRenderer(::drawFrame)
    }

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
    }

    override fun pauseTraining() {
        super.pauseTraining()
        pausedAtMillis = sessionStartMillis
        renderer.onPause()
    }
}
