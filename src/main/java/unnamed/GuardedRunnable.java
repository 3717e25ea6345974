/*
 * Runs a wrapped task and reports its outcome to the TaskFuture held by a FutureCompleter, and the
 * mode decides how it reports. Every mode passes a thrown Exception to fail on that future. Only
 * the default mode also calls complete(null) after a normal run, and only mode 0 rethrows the
 * exception to the caller.
 */
package unnamed;

public final class GuardedRunnable implements Runnable {

    // 0: report a failure and rethrow it, 1: report a failure only, other: report success or failure
    public final int mode;
    public final Runnable task;
    public final FutureCompleter completer;

    /**
     * Arguments come in the order task, completer, mode. completer.future must be a TaskFuture:
     * the default mode casts it before running the task, while modes 0 and 1 cast it only when the
     * task throws.
     */
    public GuardedRunnable(Runnable runnable, FutureCompleter completer, int i) {
        this.mode = i;
        this.task = runnable;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Runnable runnable = this.task;
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((TaskFuture) this.completer.future).fail(e);
                    // The failure is reported before the rethrow, so the future is already failed
                    // whatever the caller does with the exception.
                    throw e;
                }
            case 1:
                Runnable runnable2 = this.task;
                try {
                    runnable2.run();
                    return;
                } catch (Exception e2) {
                    ((TaskFuture) this.completer.future).fail(e2);
                    return;
                }
            default:
                Runnable runnable3 = this.task;
                BaseFuture future = (TaskFuture) this.completer.future;
                try {
                    runnable3.run();
                    future.complete(null);
                    return;
                } catch (Exception e3) {
                    future.fail(e3);
                    return;
                }
        }
    }
}
