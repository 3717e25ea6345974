package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat

// The cells of the flicker trainings' boards. The phase (0, 1 or 2) alternates between
// neighbouring cells and between frames; an even phase shows the first colour.

/**
 * A chess-board cell filled with one of two colours.
 */
@SuppressLint("ViewConstructor")
class ChessCellView(
    context: Context,
    private val cellWidth: Int,
    private val cellHeight: Int,
    phase: Int,
    firstColor: Int,
    secondColor: Int,
) : View(context) {
    private val paint = Paint().apply { color = if (phase % 2 == 0) firstColor else secondColor }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, cellWidth.toFloat(), cellHeight.toFloat(), paint)
    }
}

/**
 * A light-flare cell: the workout's shape in one colour on the other.
 */
@SuppressLint("ViewConstructor")
class ShapeView(
    context: Context,
    private val cellWidth: Int,
    private val cellHeight: Int,
    phase: Int,
    iconResId: Int,
    primaryColor: Int,
    secondaryColor: Int,
) : View(context) {
    private val background = Paint().apply { color = if (phase % 2 == 0) primaryColor else secondaryColor }
    private val icon = ContextCompat.getDrawable(context, iconResId)?.mutate()?.apply {
        colorFilter = PorterDuffColorFilter(if (phase % 2 == 0) secondaryColor else primaryColor, PorterDuff.Mode.SRC_IN)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, cellWidth.toFloat(), cellHeight.toFloat(), background)
        val size = minOf(cellWidth, cellHeight) / 2
        val left = (cellWidth - size) / 2
        val top = (cellHeight - size) / 2
        icon?.setBounds(left, top, left + size, top + size)
        icon?.draw(canvas)
    }
}

/**
 * A flashing-shapes cell: a round shape on the background colour, in the shape colour or the
 * flash colour.
 */
@SuppressLint("ViewConstructor")
class FlashingShapeView(
    context: Context,
    private val cellWidth: Int,
    private val cellHeight: Int,
    phase: Int,
    shapeColor: Int,
    private val backgroundColor: Int,
    flashColor: Int,
) : View(context) {
    private val shape = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = if (phase % 2 == 0) shapeColor else flashColor }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        canvas.drawCircle(cellWidth / 2f, cellHeight / 2f, minOf(cellWidth, cellHeight) / 3f, shape)
    }
}
