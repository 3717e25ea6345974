/*
 * Runs one cancellation job on its own thread, chosen by caseIndex. Indices 0 and 1 pick fixed
 * cases, and any other value falls to the last branch, which casts target and cancels two of its
 * members.
 */
package unnamed

import java.lang.ref.WeakReference

class BackgroundTask(val target: Object, val caseIndex: Int) : Thread() {

    override fun run() {
        when (caseIndex) {
            0 -> {
                val task = (target as com.amplitude.android.a).g as com.amplitude.android.d
                task.d.cancel()
            }
            1 -> {
                // A cleared reference yields null, and then nothing is cancelled.
                val listener = (target as WeakReference<*>).get() as com.amplitude.core.diagnostics.a?
                listener?.let {
                    ScopeBase.cancel(it.q)
                    ScopeBase.cancel(it.i.g)
                }
            }
            else -> {
                val watcher = target as com.amplitude.core.platform.a
                watcher.h.cancel()
                watcher.g.cancel()
                watcher.i = false
            }
        }
    }
}
