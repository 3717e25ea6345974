/*
 * Suspends a caller until an array of jobs is handled. awaitAll wraps the continuation in a
 * cancellable SuspendedContinuation, starts each job and attaches one AwaitNode per job. All the
 * nodes share a single NodeDisposer. The pending count starts at the array size and is reached
 * through the companion's field updater.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation

class AwaitAllJobs(@JvmField val jobs: Array<AsyncResult>) {
    @Volatile
    private var `notCompletedCount$volatile`: Int = jobs.size

    fun awaitAll(continuation: Continuation<Any?>): Any? {
        val cont = SuspendedContinuation(1, ContinuationIntrinsics.intercept(continuation))
        cont.setupCancellation()

        val nodes = Array(jobs.size) { i ->
            jobs[i].let { job: CoroutineJob ->
                job.start()
                AwaitNode(this, cont).also {
                    it.handle = kotlinx.coroutines.a.d(job, it)
                }
            }
        }

        val disposer = NodeDisposer(nodes)
        // The disposer is given to each node only after every node exists, so all nodes point at
        // the same disposer.
        nodes.forEach { AwaitNode.disposerUpdater.set(it, disposer) }

        // While the continuation is incomplete, disposal is tied to its cancellation. If the
        // continuation has already finished, the handles are disposed at once.
        if (SuspendedContinuation.stateUpdater.get(cont) is IncompleteState)
            cont.registerCancelHandler(disposer)
        else
            disposer.disposeAll()
        return cont.takeResult()
    }

    companion object {
        @JvmField
        val notCompletedCountUpdater: AtomicIntegerFieldUpdater<AwaitAllJobs> =
            AtomicIntegerFieldUpdater.newUpdater(AwaitAllJobs::class.java, "notCompletedCount\$volatile")
    }
}
