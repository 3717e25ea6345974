/*
 * A free-text answer for one point id, with value equality on the id and the text.
 */
package unnamed;

public final class TextAnswer extends PointAnswer {

    public final long pointId;
    public final String answer;

    public TextAnswer(long pointId, String answer) {
        this.pointId = pointId;
        this.answer = answer;
    }

    @Override
    public long getPointId() {
        return pointId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextAnswer)) return false;
        TextAnswer that = (TextAnswer) o;
        if (pointId != that.pointId) return false;
        // Tolerates null, while hashCode below requires a non-null answer.
        if (!Intrinsics.areEqual(answer, that.answer)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as idHash * 31 + textHash, wrapping on int overflow.
        int result = Long.hashCode(pointId);
        result = (result * 31) + answer.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The string form starts with Text, not the class name.
        return "Text(pointId=" + pointId + ", answer=" + answer + ')';
    }
}
