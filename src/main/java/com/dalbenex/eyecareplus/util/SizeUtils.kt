/*
 * Converts between dp, sp and pixels using the context's display metrics. It also estimates pixels
 * per centimetre, steps through text sizes to find one that fits a fraction of the screen width,
 * and places a ConstraintLayout guideline at a relative position on a centre-cropped bitmap.
 */
package com.dalbenex.eyecareplus.util

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextPaint
import android.util.TypedValue
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

object SizeUtils {
    fun dp2px(context: Context, dpValue: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics)
    }

    fun px2dp(context: Context, pxValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        return pxValue / scale
    }

    fun sp2px(context: Context, spValue: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.resources.displayMetrics)
    }

    fun px2sp(context: Context, pxValue: Float): Float {
        return pxValue / context.resources.displayMetrics.scaledDensity
    }

    /**
     * Uses the horizontal physical dpi, so an xdpi of 254 gives 100 pixels per centimetre.
     */
    fun calculatePixelsPerCm(context: Context): Double {
        val origDpiPixelsPerImperialInch = context.resources.displayMetrics.xdpi
        val origDpiPixelsPerMetricCentimeter = origDpiPixelsPerImperialInch / 2.54
        return origDpiPixelsPerMetricCentimeter
    }

    fun calculateTextSizeToFitScreenWidth(
        text: String,
        screenWidthPercentage: Float,
        maxTextSize: Float = Float.MAX_VALUE,
        minTextSize: Float = 8f,
        stepGranularity: Float = 1f,
        context: Context
    ): Float {

        // The screen width is converted to dp and scaled, so 0.5 on a 360 dp wide screen gives a
        // limit of 180.
        val screenWidthPercentValue = screenWidthPercentage * px2dp(context, context.resources.displayMetrics.widthPixels.toFloat())
        val testPaint = TextPaint()

        var textSize = minTextSize
        // Sizes grow from minTextSize by stepGranularity, and the first size whose measured width
        // passes the limit returns the previous step. If minTextSize already overflows, the result
        // is minTextSize minus one step.
        while (textSize <= maxTextSize) {
            testPaint.textSize = textSize

            val textWidth = testPaint.measureText(text)
            if (textWidth > screenWidthPercentValue) {
                return textSize - stepGranularity
            }
            textSize += stepGranularity
        }

        // When maxTextSize is passed without overflow, the result is capped at maxTextSize.
        return textSize.coerceAtMost(maxTextSize)
    }

    /**
     * The drawable must be a BitmapDrawable, or the cast throws. post defers the work so the
     * view's laid-out width and height are read.
     */
    fun ImageView.setGuidelineOnCenterCroppedImage(guideline: Guideline, percentage: Float) {
        post {
            val viewWidth = width.toFloat()
            val viewHeight = height.toFloat()
            val bitmap = (drawable as BitmapDrawable).bitmap
            val bitmapWidth = bitmap.width.toFloat()
            val bitmapHeight = bitmap.height.toFloat()

            // Uses the larger scale factor, as centre-crop does, so the bitmap covers the view and
            // overflows equally on both sides along one axis.
            val scale = maxOf(viewWidth / bitmapWidth, viewHeight / bitmapHeight)

            (guideline.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Maps the bitmap fraction to a view fraction. For a 1000x500 bitmap in a 400x400
                // view, scale is 0.8 and the width overflows by 200 px per side, so a vertical
                // guideline at 0.25 of the bitmap lands at 0 of the view.
                guidePercent = if (orientation == ConstraintLayout.LayoutParams.HORIZONTAL) {
                    ((bitmapHeight * percentage) * scale - (((bitmapHeight * scale) - viewHeight) / 2)) / viewHeight
                } else {
                    ((bitmapWidth * percentage) * scale - (((bitmapWidth * scale) - viewWidth) / 2)) / viewWidth
                }
                // Reassigning the params is what makes the guideline apply the new percent.
                guideline.layoutParams = this
            }
        }
    }
}
