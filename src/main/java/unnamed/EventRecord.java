/*
 * Immutable value of an event type and a timestamp, with equality, hashing and text built from
 * both fields.
 */
package unnamed;

public final class EventRecord {
    public final int eventType;
    public final long eventTimestamp;

    public EventRecord(int eventType, long eventTimestamp) {
        this.eventType = eventType;
        this.eventTimestamp = eventTimestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EventRecord)) {
            return false;
        }
        EventRecord that = (EventRecord) other;
        return this.eventType == that.eventType && this.eventTimestamp == that.eventTimestamp;
    }

    @Override
    public final int hashCode() {
        long timestamp = this.eventTimestamp;
        // The type is mixed with the constant 1000003, and the 64-bit timestamp is folded to 32
        // bits by XORing its high and low halves; e.g. timestamp 2^32 + 5 folds to 1 ^ 5 = 4.
        return ((this.eventType ^ 1000003) * 1000003) ^ ((int) ((timestamp >>> 32) ^ timestamp));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EventRecord{eventType=").append(this.eventType).append(", eventTimestamp=");
        // The text starts with the type and ends with the timestamp, e.g. eventType=2 first, then
        // eventTimestamp.
        return StringBuilderUtil.appendAndBuild(builder, this.eventTimestamp, "}");
    }
}
