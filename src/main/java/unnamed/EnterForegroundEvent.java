/*
 * An app-foreground event as a value object. Two instances are equal exactly when their timestamps
 * match, and the hash and string forms come from the timestamp alone.
 */
package unnamed;

public final class EnterForegroundEvent extends AppEvent {

    public final long timestamp;

    public EnterForegroundEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EnterForegroundEvent)) return false;
        EnterForegroundEvent that = (EnterForegroundEvent) o;
        return timestamp == that.timestamp;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(timestamp);
    }

    @Override
    public String toString() {
        return "EnterForeground(timestamp=" + timestamp + ')';
    }
}
