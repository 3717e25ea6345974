package unnamed

import android.view.Choreographer

/**
 * The frame loop of the canvas trainings: calls onFrame on every display frame while resumed.
 */
class AnalyticsRenderer(private val onFrame: () -> Unit) : Choreographer.FrameCallback {
    private var running = false

    override fun doFrame(frameTimeNanos: Long) {
        if (!running) return
        onFrame()
        Choreographer.getInstance().postFrameCallback(this)
    }

    fun onResume() {
        if (running) return
        running = true
        Choreographer.getInstance().postFrameCallback(this)
    }

    fun onPause() {
        running = false
        Choreographer.getInstance().removeFrameCallback(this)
    }
}
