/*
 * Bounded cache that hands released objects back to the shared Poolable.pool so they can be
 * reused.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PooledObjectRecycler extends BoundedCache {
    public PooledObjectRecycler(long j) {
        super(j);
    }

    @Override
    public final void release(Object obj, Object obj2) {
        Poolable poolable = (Poolable) obj;
        // Throws NullPointerException for a null object before it reaches the pool; obj2 is
        // ignored.
        poolable.getClass();
        ArrayDeque arrayDeque = Poolable.pool;
        // The pool is static and shared, so offers lock on it.
        synchronized (arrayDeque) {
            arrayDeque.offer(poolable);
        }
    }
}
