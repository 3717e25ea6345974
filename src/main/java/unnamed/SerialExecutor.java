/*
 * Executor that runs each task on the calling thread. When execute is reached again while a task
 * is running, the new task is queued to run afterwards instead of nesting. A failing task is
 * logged at SEVERE and does not stop the rest from running. The executing flag and the queue are
 * plain fields without synchronization.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SerialExecutor implements Executor {
    public static final Logger LOGGER = Logger.getLogger(SerialExecutor.class.getName());
    public boolean executing = false;
    public ArrayDeque queue;

    /**
     * Polls until the queue is empty, including tasks queued by the tasks it runs. If task A calls
     * execute(B), B waits in the queue and runs after A returns.
     */
    public final void drainQueue() {
        while (true) {
            Runnable runnable = (Runnable) this.queue.poll();
            if (runnable == null) {
                return;
            }
            try {
                runnable.run();
            } catch (Throwable th) {
                LOGGER.log(Level.SEVERE, "Exception while executing runnable " + runnable, th);
            }
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        CoroutineStarter.checkNotNull(runnable, "'task' must not be null.");
        if (!this.executing) {
            this.executing = true;
            try {
                runnable.run();
                if (this.queue != null) {
                    drainQueue();
                }
                this.executing = false;
                return;
            } catch (Throwable th) {
                try {
                    LOGGER.log(Level.SEVERE, "Exception while executing runnable " + runnable, th);
                    if (this.queue != null) {
                        drainQueue();
                    }
                    this.executing = false;
                    return;
                } catch (Throwable th2) {
                    if (this.queue != null) {
                        drainQueue();
                    }
                    this.executing = false;
                    throw th2;
                }
            }
        }
        // Tasks submitted while one is running wait in the queue.
        if (this.queue == null) {
            // Created lazily on the first nested submission, with initial capacity 4; it grows as
            // needed.
            this.queue = new ArrayDeque(4);
        }
        this.queue.add(runnable);
    }
}
