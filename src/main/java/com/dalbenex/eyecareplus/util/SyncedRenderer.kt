package com.dalbenex.eyecareplus.util

import android.view.Choreographer

/**
 * Calls doFrame once per display frame on the thread that constructed it. That thread needs a
 * Looper, since Choreographer.getInstance throws otherwise.
 */
class SyncedRenderer(val doFrame: (frameTimeNanos: Long) -> Unit) {
    private var choreographer: Choreographer = Choreographer.getInstance()
    private var callback: ((frameTimeNanos: Long) -> Unit)? = null
    private var frameCallback: Choreographer.FrameCallback? = null

    fun start() {
        // After each doFrame the field is read again and reposted, so stop() inside doFrame ends
        // the loop there; stop() elsewhere removes the pending frame callback.
        callback = { frameTimeNanos ->
            doFrame(frameTimeNanos)
            //Cycle frame
            callback?.let {
                choreographer.postFrameCallback(Choreographer.FrameCallback { fraimTime ->  it(fraimTime) }.also { fc -> frameCallback = fc })
            }

        }
        //start first frame
        callback?.let { choreographer.postFrameCallback(Choreographer.FrameCallback { fraimTime ->  it(fraimTime) }.also { fc -> frameCallback = fc })  }
    }

    fun stop() {
        frameCallback?.let { choreographer.removeFrameCallback(it) }
        frameCallback = null
        callback = null
    }
}
