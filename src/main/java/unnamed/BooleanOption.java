/*
 * Immutable wrapper for one boolean with value equality; FALSE is a shared instance holding false.
 */
package unnamed;

public final class BooleanOption {
    public static final BooleanOption FALSE = new BooleanOption(false);
    public final boolean value;

    public BooleanOption(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.value == ((BooleanOption) obj).value;
    }

    @Override
    public final int hashCode() {
        // Gives 31 for true and 0 for false, so equal values always hash the same.
        return (this.value ? 1 : 0) * 31;
    }
}
