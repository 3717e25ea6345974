package com.dalbenex.eyecareplus.fcm.worker

import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

/** Turns a topic subscription into whether it succeeded, for the log line that follows. */
object SubscribeResultContinuation : Continuation<Void, Boolean> {
    override fun then(task: Task<Void>): Boolean = task.isSuccessful
}

object SubscribeFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w("FirebaseTopic", "Subscribe failed", e)
    }
}
