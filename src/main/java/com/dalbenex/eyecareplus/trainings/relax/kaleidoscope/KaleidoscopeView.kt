/*
 * Renders a kaleidoscope from a source bitmap. A pie wedge is cut from a sliding window of that
 * bitmap and drawn into an offscreen bitmap, which onDraw then stamps around the screen centre
 * together with mirrored copies. A reversing, endlessly repeating animator moves the window, and
 * each update redraws the wedge and invalidates the view. Attaching to or detaching from the
 * window, and pause or resume, only start or stop that animator.
 */
package com.dalbenex.eyecareplus.trainings.relax.kaleidoscope

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sin

class KaleidoscopeView @JvmOverloads constructor (context: Context,
                         private val bitmap: Bitmap,
                         screenSize: Pair<Int, Int>,
                         attributeSet: AttributeSet? = null,
                         defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private var viewBitmap: Bitmap? = null
    private var numberOfMirrors = 6
    /**
     * With 6 mirrors each wedge spans 30 degrees, and a wedge plus its reflection covers 60, so
     * six such pairs fill the circle.
     */
    private var angle = (180f) / numberOfMirrors
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val valueAngle = ValueAnimator.ofInt(360)
    val animator: ValueAnimator get() = valueAngle
    private var curX: Int = 0
    private var curY: Int = 0
    private var startX: Int = 0
    private var startY: Int = 0
    private var bitmapViewWidth: Int
    private var bitmapViewHeight: Int = 0
    private var scale: Float = 0f
    private var radius = 0
    private var bitmapNewHeight = 0
    private var centerX: Int
    private var centerY: Int

    init {
        val screenWidth = screenSize.first
        val screenHeight = screenSize.second
        bitmapViewWidth = screenWidth / 2
        centerX = bitmapViewWidth
        centerY = screenHeight / 2
        valueAngle.duration = ANIM_DURATION
        valueAngle.repeatMode = ValueAnimator.REVERSE
        valueAngle.repeatCount = ValueAnimator.INFINITE
        valueAngle.interpolator = DecelerateInterpolator()
        valueAngle.addUpdateListener {
            val value = it.animatedValue as Int
            // Dividing by scale turns view pixels into source-bitmap pixels. Both coordinates move
            // by the same amount, so the window slides diagonally.
            curX = startX + (abs(value) / scale).toInt()
            curY = startY + (abs(value) / scale).toInt()
            drawIntoBitmap()
            invalidate()
        }
        valueAngle.startDelay = ANIM_START_DELAY
        // Updates arrive only on later frames, after the start delay. By then setBitmap below has
        // already set scale and viewBitmap, which the listener needs.
        valueAngle.start()
        setBitmap()
        drawIntoBitmap()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!valueAngle.isStarted) {
            valueAngle.start()
        }
    }

    override fun onDetachedFromWindow() {
        valueAngle.cancel()
        super.onDetachedFromWindow()
    }

    fun pauseAnimation() {
        if (valueAngle.isStarted) {
            valueAngle.pause()
        }
    }

    fun resumeAnimation() {
        if (valueAngle.isPaused) {
            valueAngle.resume()
        }
    }

    private fun drawIntoBitmap() {
        val canvas = Canvas(viewBitmap!!)
        canvas.save()
        val path = Path()
        path.moveTo(0f, 0f)
        // The wedge is a line from the origin to (bitmapViewWidth, 0), then an arc of angle
        // degrees, then closed back to the origin.
        path.arcTo(
            RectF(
                (-bitmapViewWidth).toFloat(),
                (-bitmapViewWidth).toFloat(),
                bitmapViewWidth.toFloat(),
                bitmapViewWidth.toFloat()
            ), 0f, angle
        )
        path.close()
        canvas.clipPath(path)
        // The source window, radius wide and bitmapNewHeight tall, is stretched by scale to fill
        // the offscreen bitmap, but only the clipped wedge is written.
        canvas.drawBitmap(
            this.bitmap, Rect(curX, curY, curX + radius, curY + bitmapNewHeight),
            RectF(0f, 0f, bitmapViewWidth.toFloat(), bitmapViewHeight.toFloat()),
            paint
        )
    }

    private fun setBitmap() {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        radius = bitmapWidth / 2
        // The window height equals the wedge's height: a 1000x800 source gives radius 500 and
        // height 500*sin(30°)=250.
        bitmapNewHeight = (radius * sin(PI / numberOfMirrors)).roundToInt()
        // A source too short for that height gets half its own height instead, and the radius is
        // recomputed from it: 1000x200 gives height 100 and radius 200.
        if (bitmapNewHeight > bitmapHeight) {
            bitmapNewHeight = bitmapHeight / 2
            radius = (bitmapNewHeight / sin(PI / numberOfMirrors)).roundToInt()
        }
        // For example, a 1080-wide screen gives bitmapViewWidth 540, which with radius 500 means
        // scale 1.08 and a 540x270 offscreen bitmap.
        scale = bitmapViewWidth.toFloat() / radius
        bitmapViewHeight = (bitmapNewHeight * scale).roundToInt()
        viewBitmap = Bitmap.createBitmap(bitmapViewWidth, bitmapViewHeight, Bitmap.Config.ARGB_8888)
        // The animator slides the window up to 360 view pixels further, so the random start leaves
        // room for that and the window stays inside the bitmap.
        curX = (Math.random() * ((bitmapWidth * scale).toInt() - bitmapViewWidth - 360).coerceAtLeast(0) / scale).toInt()
        curY = (Math.random() * ((bitmapHeight * scale).toInt() - bitmapViewHeight - 360).coerceAtLeast(0) / scale).toInt()
        startX = curX
        startY = curY
    }

    private fun paint(canvas: Canvas, bitmap: Bitmap) {
        var angle = 0f
        for (i in 0 until numberOfMirrors) {
            canvas.save()
            // Each pass draws the wedge with its apex at the centre, then flips it across its
            // first edge with scale(1, -1). Each pass also rotates two wedge angles further than
            // the last, so six mirrors give 0, 60, ..., 300 degrees.
            canvas.translate(centerX.toFloat(), centerY.toFloat())
            canvas.rotate(angle)
            canvas.drawBitmap(bitmap, -1f, 0f, paint)
            canvas.scale(1f, -1f)
            canvas.drawBitmap(bitmap, -1f, 0f, paint)
            canvas.restore()
            angle += 2 * this.angle
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint(canvas, viewBitmap!!)
    }

    private companion object {
        const val ANIM_START_DELAY = 500L
        const val ANIM_DURATION = 3000L
    }

}
