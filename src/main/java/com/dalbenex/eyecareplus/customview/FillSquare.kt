/*
 * Fills a rectangle from the view's top-left corner with one of two colors picked by index parity.
 */
package com.dalbenex.eyecareplus.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class FillSquare @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyle: Int = 0,
    private val squareWidth: Float,
    private val squareHeight: Float,
    private val index: Int,
    private val color1: Int,
    private val color2: Int
) : View(context, attributes, defStyle) {

    private val paint = Paint()

    init {
        paint.style = Paint.Style.FILL
        // For example, index 4 uses color1 and index 5 uses color2.
        paint.color = if (index % 2 == 0) color1 else color2
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the spec sizes as given, whatever their mode.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Uses the constructor sizes, not the measured size, so the fill can be clipped or leave
        // space uncovered.
        canvas.drawRect(0f, 0f, squareWidth, squareHeight, paint)
    }
}
