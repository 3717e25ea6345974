/*
 * Keeps one timeout per work spec id on a single scheduled thread: startTimer replaces any timer
 * for the id and schedules a TimeoutRunnable, and stopTimer removes the id's runnable and
 * callback. Here both maps change only while lock is held.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class WorkTimer {
    public static final String TAG = Logger.tagWithPrefix("WorkTimer");
    public final HashMap timerTasks;
    public final HashMap callbacks;
    public final Object lock;
    public final ScheduledExecutorService executor;

    public WorkTimer() {
        NamedThreadFactory threadFactory = new NamedThreadFactory();
        threadFactory.threadsCreated = 0;
        this.timerTasks = new HashMap();
        this.callbacks = new HashMap();
        this.lock = new Object();
        this.executor = Executors.newSingleThreadScheduledExecutor(threadFactory);
    }

    public final void startTimer(String workSpecId, TimerListener callback) {
        synchronized (this.lock) {
            Logger.get().debug(TAG, "Starting timer for " + workSpecId);
            // The nested lock is allowed because Java monitors are reentrant, and clearing the old
            // entry first lets the new runnable and callback replace it.
            stopTimer(workSpecId);
            TimeoutRunnable timeoutRunnable = new TimeoutRunnable(this, workSpecId);
            this.timerTasks.put(workSpecId, timeoutRunnable);
            this.callbacks.put(workSpecId, callback);
            // 600000 ms is 10 minutes; the returned future is not kept, so stopping a timer relies
            // on the removed map entries.
            this.executor.schedule(timeoutRunnable, 600000L, TimeUnit.MILLISECONDS);
        }
    }

    public final void stopTimer(String workSpecId) {
        synchronized (this.lock) {
            TimeoutRunnable runnable = (TimeoutRunnable) this.timerTasks.remove(workSpecId);
            // The callback is removed only when a runnable was registered for the id, so an
            // unknown id leaves both maps unchanged.
            if (runnable != null) {
                Logger.get().debug(TAG, "Stopping timer for " + workSpecId);
                this.callbacks.remove(workSpecId);
            }
        }
    }
}
