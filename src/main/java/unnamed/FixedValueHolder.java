/*
 * Holds one value fixed at construction. get and peek both return it, and release does nothing, so
 * the value is never cleared.
 */
package unnamed;

public final class FixedValueHolder implements ValueSupplier, ValueReleasable {
    public final Object value;

    public FixedValueHolder(Object value) {
        this.value = value;
    }

    @Override // unnamed.ValueSupplier
    public Object get() {
        return this.value;
    }

    @Override // unnamed.ValueReleasable
    public void release() {
    }

    @Override // unnamed.ValueSupplier
    public Object peek() {
        return this.value;
    }
}
