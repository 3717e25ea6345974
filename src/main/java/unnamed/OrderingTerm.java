/*
 * Immutable pairing of a pipeline expression with a sort direction. Two terms are equal when their
 * expressions are equal and they have the same direction.
 */
package unnamed;

import com.google.firebase.firestore.pipeline.Ordering$Direction;

public final class OrderingTerm {
    public final PipelineExpr expr;
    public final Ordering$Direction direction;

    public OrderingTerm(PipelineExpr expr, Ordering$Direction dir) {
        // Both arguments are rejected when null. This lets equals and hashCode dereference the
        // fields without null checks.
        Intrinsics.checkNotNullParameter(expr, "expr");
        Intrinsics.checkNotNullParameter(dir, "dir");
        this.expr = expr;
        this.direction = dir;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrderingTerm)) {
            return false;
        }
        OrderingTerm that = (OrderingTerm) other;
        if (!Intrinsics.areEqual(this.expr, that.expr)) {
            return false;
        }
        // Directions are enum constants, so an identity comparison is enough here.
        return this.direction == that.direction;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the expression hash plus the direction hash, which keeps the hash
        // consistent with equals.
        return this.direction.hashCode() + (this.expr.hashCode() * 31);
    }
}
