package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class AwaitAllHelper(val jobs: Array<out DeferredValue?>) {
    @Volatile
    private var `notCompletedCount$volatile` = jobs.size

    suspend fun awaitAll(): Any? = suspendCoroutineUninterceptedOrReturn { uCont ->
        val cont = CancellableContinuationHandle(1, ContinuationUtils.intercepted(uCont))
        cont.initCancellability()

        val size = jobs.size
        val disposers = arrayOfNulls<AwaitAllNode>(size).also {
            for (i in 0 until size) {
                val job = jobs[i]
                // A null element throws NullPointerException here, before any handler is
                // registered.
                job!!.start() // To properly await lazily started deferreds
                val node = AwaitAllNode(this@AwaitAllHelper, cont)
                node.handle = kotlinx.coroutines.a.d(job, node)
                it[i] = node
            }
        }
        val disposer = DisposeHandlersOnCancel(disposers)

        // everything is subscribed -- now set disposer to all
        for (node in disposers) {
            // The disposer is attached only after every node exists, so it can reach all handlers.
            AwaitAllNode.DISPOSER.set(node, disposer)
        }

        // Now if cont is completed, then no need to keep subscription
        if (CancellableContinuationHandle.STATE.get(cont) !is NotCompletedState) {
            disposer.disposeAll()
        } else {
            // otherwise keep it just in case it gets cancelled
            cont.invokeOnCancellation(disposer)
        }
        // Returns the suspension marker, or the result directly if every deferred had already
        // finished.
        cont.getResult()
    }

    companion object {
        @JvmField
        val notCompletedCountUpdater: AtomicIntegerFieldUpdater<AwaitAllHelper> =
            AtomicIntegerFieldUpdater.newUpdater(AwaitAllHelper::class.java, "notCompletedCount\$volatile")
    }
}
