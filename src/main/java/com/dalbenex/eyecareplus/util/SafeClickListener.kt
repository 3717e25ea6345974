package com.dalbenex.eyecareplus.util

import android.os.SystemClock
import android.view.View

/**
 * An abstract click listener to handle double-click prevention functionality.
 * @param defaultInterval The minimum time interval (in milliseconds) between consecutive clicks.
 */
abstract class SafeClickListener(private val defaultInterval: Long = DEFAULT_INTERVAL) : View.OnClickListener {

    // Timestamp for storing the last click user interaction
    private var lastTimeClicked: Long = 0

    /**
     * Gets called on view click event
     * @param v View object that has been clicked.
     */
    abstract fun performClick(v: View)

    override fun onClick(v: View) {
        // Clicks inside the interval are dropped and do not extend it. elapsedRealtime is
        // monotonic, so wall-clock changes cannot block clicks.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        // Stamped before performClick, so a click triggered from inside it is still suppressed.
        lastTimeClicked = SystemClock.elapsedRealtime()
        performClick(v)
    }

    companion object {
        const val DEFAULT_INTERVAL = 500L
    }
}
