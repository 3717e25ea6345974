/*
 * Shows a kaleidoscope animation built from one randomly chosen drawable and cues the user to
 * switch eyes halfway through. setUpTraining decodes the image at its stored pixel size and gets
 * the screen size, either measured now or read from ScreenSize. It then adds a KaleidoscopeView
 * built from both values to the root layout. Pause and resume are forwarded to that view's
 * animator, and showLeftEyeCue changes the hint and the audio at the midpoint.
 */
package com.dalbenex.eyecareplus.trainings.relax.kaleidoscope

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.view.WindowManager
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingKaleidoscopeBinding
import kotlin.random.Random
import unnamed.ScreenSize
import com.dalbenex.eyecareplus.trainings.base.BaseTrainingFragment

/**
Kaleidoscope
Concept of training: Hold device and close one eye, halfway through the training change eye
 */
class KaleidoscopeTrainingFragment :
    BaseTrainingFragment<FragmentTrainingKaleidoscopeBinding>(FragmentTrainingKaleidoscopeBinding::inflate) {
    /**
     * Fourteen images; one is picked at random on each setup.
     */
    private val kaleidoscopeImageIds: ArrayList<Int> = arrayListOf(
        R.drawable.training_kaleidoscope_1,
        R.drawable.training_kaleidoscope_2,
        R.drawable.training_kaleidoscope_3,
        R.drawable.training_kaleidoscope_4,
        R.drawable.training_kaleidoscope_5,
        R.drawable.training_kaleidoscope_6,
        R.drawable.training_kaleidoscope_7,
        R.drawable.training_kaleidoscope_8,
        R.drawable.training_kaleidoscope_9,
        R.drawable.training_kaleidoscope_10,
        R.drawable.training_kaleidoscope_11,
        R.drawable.training_kaleidoscope_12,
        R.drawable.training_kaleidoscope_13,
        R.drawable.training_kaleidoscope_14
    )
    /**
     * Whole seconds of the training, used to find the midpoint in showLeftEyeCue.
     */
    private var durationSeconds: Int = 0
    private lateinit var sourceBitmap: Bitmap
    private lateinit var kaleidoscopeView: KaleidoscopeView

    override fun setUpTraining(savedInstanceState: Bundle?, persistentState: Bundle?, viewBinding: FragmentTrainingKaleidoscopeBinding) {
        // Integer division drops the remainder, so 90500 ms becomes 90 seconds.
        durationSeconds = (getDurationMillis() / 1000).toInt()

        val options = BitmapFactory.Options()
        // With inScaled false the bitmap keeps its stored pixel size instead of being scaled for
        // the screen density.
        options.inScaled = false
        val options1 = BitmapFactory.Options()
        // Random.nextInt(size) returns 0 to 13, which is always a valid index.
        val imageId = kaleidoscopeImageIds[Random.nextInt(kaleidoscopeImageIds.size)]
        BitmapFactory.decodeResource(resources, imageId, options1)

        sourceBitmap = BitmapFactory.decodeResource(resources, imageId, options)

        val windowManager: WindowManager = requireActivity().windowManager
        // The screen size is measured once and cached in ScreenSize
        val screenSize = if (ScreenSize.width<=0 || ScreenSize.height<=0) {
            // On API 30 and above the size comes from maximumWindowMetrics; older versions use
            // defaultDisplay.getRealSize.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                ScreenSize.width = windowManager.maximumWindowMetrics.bounds.width()
                ScreenSize.height = windowManager.maximumWindowMetrics.bounds.height()
                Pair(ScreenSize.width,ScreenSize.height)
            } else {
                val display = windowManager.defaultDisplay
                val point = Point()
                display.getRealSize(point)
                ScreenSize.width = point.x
                ScreenSize.height = point.y
                Pair(point.x,point.y)
            }
        }else{
            Pair(ScreenSize.width,ScreenSize.height)
        }

        // The view is given the decoded bitmap and the screen size as a (width, height) pair.
        kaleidoscopeView = KaleidoscopeView(requireContext(), sourceBitmap, screenSize)
        binding.root.addView(kaleidoscopeView)

        // The training starts with the right eye covered; showLeftEyeCue switches to the left eye
        // later.
        playInstruction(R.raw.cover_your_right_eye)
    }

    override fun showLeftEyeCue(elapsedSeconds: Int) {
        // Fires only on an exact match with half the duration, for example second 30 when
        // durationSeconds is 61.
        if (durationSeconds / 2 == elapsedSeconds) {
            binding.tvHint.text = getString(R.string.cover_your_left_eye)
            playInstruction(R.raw.cover_your_left_eye)
        }
    }

    override fun resumeTraining() {
        super.resumeTraining()
        val valueAnimator = kaleidoscopeView.animator
        // Only an animator that pauseTraining paused is resumed.
        if (valueAnimator.isPaused) {
            valueAnimator.resume()
        }
    }

    override fun pauseTraining() {
        super.pauseTraining()
        val valueAnimator = kaleidoscopeView.animator
        // An animator that has not started is left alone, so isPaused stays false and resume later
        // skips it.
        if (valueAnimator.isStarted) {
            valueAnimator.pause()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preloads both eye-cover instructions that this fragment plays.
        rawResourcePreloader.preload(
            requireContext(), listOf(
                R.raw.cover_your_right_eye, R.raw.cover_your_left_eye
            )
        )
    }
}
