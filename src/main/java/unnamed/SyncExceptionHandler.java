/*
 * Turns any uncaught throwable into a StatusRuntimeException built from vo3.d with a note about
 * the SynchronizationContext, and throws that exception.
 */
package unnamed;

import io.grpc.StatusRuntimeException;

public final class SyncExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, final Throwable th) {
        vo3 status = vo3.d(th);
        final vo3 augmentedStatus = status.g("Uncaught exception in the SynchronizationContext. Re-thrown.");
        throw new StatusRuntimeException(augmentedStatus);
    }
}
