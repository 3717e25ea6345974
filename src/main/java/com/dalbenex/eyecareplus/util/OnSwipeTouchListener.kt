/*
 * Turns horizontal flings on a view into onSwipeLeft or onSwipeRight calls that subclasses
 * implement. onTouch passes every event to a GestureDetector, whose inner listener applies
 * distance, direction and speed thresholds before choosing a side.
 */
package com.dalbenex.eyecareplus.util

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

abstract class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, GestureListener())

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    abstract fun onSwipeLeft()

    abstract fun onSwipeRight()

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        // Returning true for the down event makes onTouch report it as handled, so the view keeps
        // receiving the rest of the gesture and onFling can fire.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Without the start event there is no distance to measure, so the fling is ignored.
            if (e1 == null)
                return false

            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y

            // The movement must be mostly horizontal and exceed 100 px and 100 px/s. For example,
            // diffX = -150, diffY = 40 and velocityX = 500 gives onSwipeLeft.
            return if (abs(diffX) > abs(diffY) &&
                abs(diffX) > SWIPE_THRESHOLD &&
                abs(velocityX) > SWIPE_VELOCITY_THRESHOLD
            ) {
                if (diffX > 0) {
                    onSwipeRight()
                } else {
                    onSwipeLeft()
                }
                true
            } else {
                false
            }
        }
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
