/*
 * Answer to one point that holds several answer ids, compared by value. Two instances are equal
 * when the point ids match and the id lists hold equal elements in the same order.
 */
package unnamed;

import java.util.ArrayList;

public final class MultiplePointAnswers
extends PointAnswer {
    public final long pointId;
    public final ArrayList answersIds;

    public MultiplePointAnswers(long l, ArrayList arrayList) {
        this.pointId = l;
        // The list is stored as given, not copied, so changing it later also changes the results
        // of equals and hashCode.
        this.answersIds = arrayList;
    }

    @Override
    public final long getPointId() {
        return this.pointId;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = this == object;
        if (!bl && (!(object instanceof MultiplePointAnswers) || this.pointId != ((MultiplePointAnswers)((Object)object)).pointId || !this.answersIds.equals(((MultiplePointAnswers)((Object)object)).answersIds))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * hash(pointId) + list hash, using the same fields that equals compares.
        int n = Long.hashCode(this.pointId) * 31;
        ArrayList arrayList = this.answersIds;
        return n + arrayList.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Multiple(pointId=");
        stringBuilder.append(this.pointId);
        stringBuilder.append(", answersIds=");
        stringBuilder.append(this.answersIds);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
