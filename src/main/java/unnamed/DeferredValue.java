/*
 * Holds a supplier that starts as UNSET_SENTINEL and queues observers until a real value is
 * present. addObserver reads the volatile value without locking and checks it again under the
 * object lock, so each observer is either handed a value or chained onto the observers list, never
 * both. get delegates straight to whatever supplier is currently stored.
 */
package unnamed;

/**
 * Wraps a {@link Supplier} and allows consumers to handle the value in unobtrusive manner.
 *
 * <p>Consumers can register using {@link #addObserver(ValueObserver)}.
 */
public final class DeferredValue implements Supplier {
    public static final StatusFilter PENDING_SENTINEL = new StatusFilter(24);
    public static final EmptySupplier UNSET_SENTINEL = new EmptySupplier(9);

    public ValueObserver observers;
    public volatile Supplier value;

    public DeferredValue(StatusFilter observers, Supplier value) {
        this.observers = observers;
        this.value = value;
    }

    /** Observes the deferred value. */
    public final void addObserver(ValueObserver observer) {
        Supplier currentValue = this.value;
        EmptySupplier unset = UNSET_SENTINEL;
        if (currentValue != unset) {
            observer.handle(currentValue);
            return;
        }
        // The check under the lock covers the value being replaced between the unlocked read and
        // the chaining. The observer itself is called outside the lock.
        Supplier currentValue2 = null;
        synchronized (this) {
            Supplier currentValue3 = this.value;
            if (currentValue3 == unset) {
                ValueObserver previous = this.observers;
                // Each new observer is wrapped together with the previous head, so the newest
                // registration sits at the front of the chain.
                this.observers = new ResultCallback(15, previous, observer);
            } else {
                currentValue2 = currentValue3;
            }
        }
        if (currentValue2 != null) {
            observer.handle(currentValue2);
        }
    }

    @Override
    public final Object get() {
        return this.value.get();
    }
}
