/*
 * Wakes a thread that is parked waiting for a coroutine, and is kept together with an event loop
 * handle that is passed in at construction.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ThreadUnparker extends CoroutineBase {
    public final Thread waitingThread;
    public final EventLoopHandle completion;

    public ThreadUnparker(JobContext coroutineContext, Thread thread, EventLoopHandle eventLoop) {
        super(coroutineContext, true);
        this.waitingThread = thread;
        this.completion = eventLoop;
    }

    @Override
    public final void signal(Object obj) {
        Thread currentThread = Thread.currentThread();
        Thread t = this.waitingThread;
        // unpark is skipped when the signal comes from the waiting thread itself, since that
        // thread is already running.
        if (!Intrinsics.areEqual(currentThread, t)) {
            LockSupport.unpark(t);
        }
    }
}
