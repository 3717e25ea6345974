/*
 * SimplePool whose acquire and release run under one shared lock object, so threads using the same
 * pool take turns; both methods return SimplePool's result unchanged.
 */
package unnamed;

public final class SynchronizedPool extends SimplePool {
    public final Object lock;

    public SynchronizedPool(int i) {
        super(i);
        this.lock = new Object();
    }

    @Override
    public final boolean release(Object instance) {
        boolean release;
        // A null instance is rejected before the lock is taken.
        ArgChecks.checkNotNullParameter(instance, "instance");
        synchronized (this.lock) {
            release = super.release(instance);
        }
        return release;
    }

    @Override
    public final Object acquire() {
        Object acquire;
        synchronized (this.lock) {
            acquire = super.acquire();
        }
        return acquire;
    }
}
