package com.dalbenex.eyecareplus.util

import android.view.Choreographer

/**
 * Calls doFrame once per display frame on the thread that constructed it. That thread needs a
 * Looper, since Choreographer.getInstance throws otherwise.
 */
class SyncedRenderer(val doFrame: (frameTimeNanos: Long) -> Unit) {
    private var choreographer: Choreographer = Choreographer.getInstance()
    private var callback: ((frameTimeNanos: Long) -> Unit)? = null

    fun start() {
        // After each doFrame the field is read again and reposted. Setting callback to null
        // therefore ends the loop at the next frame.
        callback = { frameTimeNanos ->
            doFrame(frameTimeNanos)
            //Cycle frame
            callback?.let {
                choreographer.postFrameCallback { fraimTime ->  it(fraimTime) }
            }

        }
        //start first frame
        callback?.let { choreographer.postFrameCallback { fraimTime ->  it(fraimTime) }  }
    }

    fun stop() {
        choreographer.removeFrameCallback(callback?.let { cb -> Choreographer.FrameCallback{ frameTimeNanos -> cb(frameTimeNanos) } })
        callback = null
    }
}
