/*
 * Combines two values into one key whose equality and hash depend on both parts. Neither part may
 * be null, because equals and hashCode call methods on them directly.
 */
package unnamed;

public final class CompositeKey {
    public final DefaultOptions first;
    public final ValuePart second;

    public CompositeKey(DefaultOptions first, ValuePart second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CompositeKey other = (CompositeKey) o;
        return first.equals(other.first) && second.equals(other.second);
    }

    @Override
    public final int hashCode() {
        return 31 * first.hashCode() + second.hashCode();
    }
}
