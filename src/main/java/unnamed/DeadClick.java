/*
 * A stateless singleton of the Futures type that prints as "DeadClick" and reports one fixed hash
 * code.
 */
package unnamed;

public final class DeadClick extends Futures {
    public static final DeadClick INSTANCE = new DeadClick();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // There are no fields, so equality rests on type alone: any DeadClick, not only INSTANCE,
        // equals any other.
        if (!(other instanceof DeadClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1419869717;
    }

    @Override
    public final String toString() {
        return "DeadClick";
    }
}
