/*
 * Value type for an answer to a point, where answerId may be null. Equality and hashing use both
 * fields.
 */
package unnamed;

public final class PointAnswerRange extends PointAnswer {
    
    public final long pointId;
    public final Long answerId;
    
    public PointAnswerRange(long pointId, Long answerId) {
        this.pointId = pointId;
        this.answerId = answerId;
    }
    
    @Override
    public long getPointId() {
        return pointId;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PointAnswerRange)) return false;
        PointAnswerRange that = (PointAnswerRange) other;
        if (pointId != that.pointId) return false;
        // areEqual compares the boxed answerId values, so two null ids count as equal.
        if (!Intrinsics.areEqual(answerId, that.answerId)) return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        int result = Long.hashCode(pointId);
        // A null answerId adds 0, so it hashes the same as an id whose Long hash is 0.
        result = 31 * result + (answerId == null ? 0 : answerId.hashCode());
        return result;
    }
    
    @Override
    public String toString() {
        // Prints "Range", not the class name.
        return "Range(pointId=" + pointId + ", answerId=" + answerId + ")";
    }
}
