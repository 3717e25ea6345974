package unnamed;

public final class EventRecord {
    public final int eventType;
    public final long eventTimestamp;

    public EventRecord(int i, long j) {
        this.eventType = i;
        this.eventTimestamp = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EventRecord)) {
            return false;
        }
        EventRecord eventRecord = (EventRecord) obj;
        return this.eventType == eventRecord.eventType && this.eventTimestamp == eventRecord.eventTimestamp;
    }

    @Override
    public final int hashCode() {
        long j = this.eventTimestamp;
        int i = this.eventType;
        // The timestamp's two 32-bit halves are XOR-folded, as Long.hashCode does. For example,
        // 0x1_00000001 folds to 0. The int multiplication wraps on overflow.
        return ((i ^ 1000003) * 1000003) ^ ((int) ((j >>> 32) ^ j));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EventRecord{eventType=").append(this.eventType).append(", eventTimestamp=");
        return StringBuilderUtil.appendAndBuild(builder, this.eventTimestamp, "}");
    }
}
