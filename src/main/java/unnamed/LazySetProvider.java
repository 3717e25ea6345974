/*
 * Supplier that, on its first get, calls each supplier in suppliers once, collects the results in
 * a concurrent set and then drops the supplier set. Every get returns a read-only view of that
 * cached set.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetProvider implements Supplier {
    public volatile Set suppliers;
    public volatile Set values;

    @Override
    public final Object get() {
        // Double-checked locking: values is volatile, so this unlocked read sees either null or
        // the finished set.
        if (this.values == null) {
            synchronized (this) {
                if (this.values == null) {
                    Set set = Collections.newSetFromMap(new ConcurrentHashMap());
                    synchronized (this) {
                        for (Supplier supplier : (Set<Supplier>) this.suppliers) {
                            set.add(supplier.get());
                        }
                        this.suppliers = null;
                    }
                    // Assigned only after the set is filled, so no thread sees a partly built
                    // cache.
                    this.values = set;
                }
            }
        }
        return Collections.unmodifiableSet(this.values);
    }
}
