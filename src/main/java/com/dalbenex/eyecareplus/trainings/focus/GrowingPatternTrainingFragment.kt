/*
 * Draws a nest of rectangle outlines that grows step by step and then shrinks, into an offscreen
 * bitmap, while scaling a small object image to keep pace. setUpView measures the view,
 * precomputes one rectangle per step, creates mainBitmap and mainCanvas, and adds a
 * GrowingPatternView. resumeTraining then runs a coroutine that every 500 ms strokes or erases one
 * rectangle on mainCanvas and invalidates that view. Near the outer steps it also rescales the
 * image through scaleToSegment and animateScale, and on the way back down it returns the image to
 * scale 1. playEndAnimation stops the coroutine and zooms the pattern out before the base end
 * animation runs.
 */
package com.dalbenex.eyecareplus.trainings.focus

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.databinding.FragmentTrainingGrowingPatternBinding
import java.util.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AnimatedTrainingFragment
import unnamed.GlobalLayoutListener
import unnamed.GrowingPatternView
import unnamed.ScaleEndCallback
import unnamed.ScaleEndRunnable
import kotlin.math.roundToInt

class GrowingPatternTrainingFragment :
    AnimatedTrainingFragment<FragmentTrainingGrowingPatternBinding>(FragmentTrainingGrowingPatternBinding::inflate) {

    /**
     * Offscreen bitmap the size of the view. mainCanvas draws into it, so each stroked rectangle
     * stays until clearPaint erases it.
     */
    lateinit var mainBitmap: Bitmap
    lateinit var mainCanvas: Canvas
    lateinit var growingPatternView: GrowingPatternView
    /**
     * One rectangle per step, with index i - 1 holding step i. Each step adds 25 px on each side
     * horizontally and 30 px vertically around a central square.
     */
    val segmentRects = ArrayList<RectF>()
    lateinit var imageViewRect: RectF
    /**
     * The scale last requested for imgObject. The next animateScale call starts from this value.
     */
    var currentScale: Float = 1.0f
    /**
     * Starts at 0, so the first forward iteration moves it to step 1.
     */
    var currentStep = 0
    var maxStep = 0
    lateinit var currentColorsPair: IntArray
    /**
     * False while steps grow and rectangles are stroked; true while they shrink and rectangles are
     * cleared.
     */
    @Volatile private var reversing = false
    var startStep = 0
    var job: Job? = null

    val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 14f
    }

    /**
     * Uses the same width as strokePaint, so redrawing a rectangle in CLEAR mode makes exactly its
     * stroked pixels transparent.
     */
    val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 14f
    }

    /**
     * Stops the step loop first so nothing more is drawn during the 1 s zoom and fade. The base
     * end animation runs only from onAnimationEnd.
     */
    override fun playEndAnimation() {
        job?.let {
            if (it.isActive)
                it.cancel()
        }
        val scaleBigX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 2.5f)
        val scaleBigY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 2.5f)
        val fadeOut = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        val endAnimator = ObjectAnimator.ofPropertyValuesHolder(binding!!.viewGrowingPattern, scaleBigX, scaleBigY, fadeOut)
        endAnimator.duration = 1000
        endAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super@GrowingPatternTrainingFragment.playEndAnimation()
            }
        })
        endAnimator.start()
    }

    override fun setUpView(
        savedInstanceState: Bundle?,
        restoredState: Bundle?,
        viewBinding: FragmentTrainingGrowingPatternBinding
    ) {
        val colors = arrayOf(
            intArrayOf(requireContext().getColor(R.color.kournikova), requireContext().getColor(R.color.french_sky_blue)),
            intArrayOf(requireContext().getColor(R.color.error), requireContext().getColor(R.color.success))
        )

        val viewWidth = viewWidth
        val viewHeight = viewHeight
        val centerX = viewWidth / 2
        val centerY = viewHeight / 2
        val initialSize = viewWidth / 10
        val startCenterX = centerX - initialSize
        //calculate max step to fit in the center of screen
        maxStep = (startCenterX) / 25
        //setup start step from which scaling should be applied
        startStep = maxStep - (((maxStep * 30).toFloat() / 100).roundToInt())

        val mainHandler = Handler(Looper.getMainLooper())

        //calculate rectangles for later batch drawing
        segmentRects.clear()
        for (i in 1..maxStep) {
            val size = 25
            val heightStep = 30
            val left = startCenterX - i * size
            val top = centerY - initialSize - i * heightStep
            val right = centerX + initialSize + i * size
            val bottom = centerY + initialSize + i * heightStep
            segmentRects.add(RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()))
        }

        // Recycles the bitmap from an earlier setup before replacing it.
        if (::mainBitmap.isInitialized)
            mainBitmap.recycle()
        mainBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        mainCanvas = Canvas(mainBitmap)
        val image = loadObjectBitmap()
        // For example, a 2000 px tall view gives a 100 px square image.
        val scaleImageSize = viewHeight / 20
        val imgBitmap = Bitmap.createScaledBitmap(image, scaleImageSize, scaleImageSize, true)
        binding!!.imgObject.setImageBitmap(imgBitmap)

        binding!!.imgObject.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(
                this
            )
        )

        // Picks one of the two colour pairs at random. updateColor alternates between its two
        // entries.
        currentColorsPair = colors[Random().nextInt(2)]
        growingPatternView = GrowingPatternView(this@GrowingPatternTrainingFragment, requireActivity())
        binding!!.viewGrowingPattern.addView(growingPatternView)
    }

    /**
     * Animates the scale of the object image
     * @param fromScale Start scale
     * @param toScale End scale
     * @param onEnd What to do on the end
     */
    fun animateScale(fromScale: Float, toScale: Float, onEnd: ScaleEndCallback?) {
        val scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, fromScale, toScale)
        val scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, fromScale, toScale)

        val bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(binding!!.imgObject, scaleXHolder, scaleYHolder)
        bounceAnimator.duration = 450
        bounceAnimator.interpolator = LinearInterpolator()
        bounceAnimator.start()
        // A ScaleEndRunnable built from this fragment and onEnd is posted to the main thread,
        // delayed by the animator's 450 ms duration. That is shorter than the loop's 500 ms step.
        Handler(Looper.getMainLooper()).postDelayed(
            ScaleEndRunnable(this, onEnd),
            bounceAnimator.duration
        )
    }

    override fun resumeTraining() {
        super.resumeTraining()
        // Runs on lifecycleScope, so each iteration happens on the main thread until the job is
        // cancelled.
        job = lifecycleScope.launch {
            // grow the pattern step by step, then erase it back to the first step
            while (true) {
                when (reversing) {
                    false -> {
                        // Reaching maxStep flips the direction without changing currentStep. This
                        // iteration then clears the outermost rectangle.
                        if (currentStep == maxStep) {
                            reversing = true
                        } else {
                            currentStep++
                            updateColor(currentStep)
                        }
                        val offset =
                            currentStep - startStep
                        // Indexed by offset rather than by step. With startStep 11, step 12 uses
                        // segmentRects[1] and step 16 uses segmentRects[5].
                        if (offset > 0) {
                            scaleToSegment(segmentRects[offset], currentStep)
                        }
                    }

                    true -> {
                        // In the reverse phase the paint keeps the last forward colour, so the
                        // colour is reset here before the innermost rectangle is stroked again.
                        if (currentStep == 1) {
                            reversing = false
                            updateColor(currentStep)
                        } else {
                            currentStep--
                            val offset =
                                currentStep - startStep
                            if (offset > 0) {
                                scaleToSegment(segmentRects[offset], currentStep)
                            }
                            // Once back at startStep, the image animates from its current scale to
                            // 1.
                            if (currentStep == startStep) {
                                animateScale(currentScale, 1f, null)
                                currentScale = 1f
                            }
                        }
                    }
                }
                // The shrinking phase clears the rectangle of the new currentStep. Going from 16
                // to 15 erases segmentRects[14].
                mainCanvas.drawRect(
                    segmentRects[currentStep - 1],
                    if (reversing) clearPaint else strokePaint
                )
                growingPatternView.invalidate()
                // After the first pass, a full cycle is 15 increments, a flip, 15 decrements and a
                // flip. That makes 32 iterations, about 16 s with maxStep 16.
                delay(500)
            }
        }
    }

    fun scaleToSegment(segmentRect: RectF, step: Int) {
        // Segment width over imageViewRect width, minus 1. Example: 500 / 50 - 1 = 9.
        // imageViewRect must be initialised before the first call.
        val targetScale = (segmentRect.right - segmentRect.left) /
                (imageViewRect.right - imageViewRect.left) - 1f
        animateScale(currentScale, targetScale, ScaleEndCallback(this, step))
        currentScale = targetScale
    }


    /**
     * State stays in fields, so a later resumeTraining continues from the same step and direction.
     */
    override fun stopTraining() {
        super.stopTraining()
        job?.let {
            if (it.isActive)
                it.cancel()
        }
    }

    fun updateColor(step: Int) {
        // Adjacent steps alternate between the two colours of the chosen pair.
        if (step % 2 == 0) {
            strokePaint.color = currentColorsPair[0]
        } else {
            strokePaint.color = currentColorsPair[1]
        }
    }
}
