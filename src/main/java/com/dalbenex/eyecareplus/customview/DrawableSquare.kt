/*
 * Draws one drawable resource, tinted, inside a square area of the view, choosing image and color
 * by whether index is even or odd. The bitmap, paint filter and target rectangle are all fixed in
 * init, so onDraw only scales the bitmap into that rectangle.
 */
package com.dalbenex.eyecareplus.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

class DrawableSquare @JvmOverloads constructor(
    context: Context,
    width: Int,
    height: Int,
    index: Int,
    img1: Int,
    img2: Int = img1,
    color1: Int,
    color2: Int = color1,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attributeSet, defStyle) {

    private val paint = Paint()
    private var rectangle: Rect
    private var bitmap: Bitmap?

    init {
        // Even index picks img1 and color1; any other remainder (for example 3 gives 1) picks img2
        // and color2.
        val _index = index % 2
        val img = if (_index == 0) img1 else img2
        // SRC_IN keeps the drawable's alpha shape but paints it entirely in the chosen color.
        paint.colorFilter = if (_index == 0) PorterDuffColorFilter(color1, PorterDuff.Mode.SRC_IN) else PorterDuffColorFilter(color2, PorterDuff.Mode.SRC_IN)
        bitmap = ContextCompat.getDrawable(context, img)?.toBitmap()
        val margin = 20
        // The square's side is width minus 40 and pad centres it vertically, for example width 200
        // and height 300 give a side of 160, pad 70 and Rect(20, 70, 180, 230).
        val pad = (height - (width - 2 * margin)) / 2
        rectangle = Rect(margin, pad, width - margin, height - pad)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn when the drawable could not be loaded.
        bitmap?.apply {
            canvas.drawBitmap(this, null, rectangle, paint)
        }
    }
}
