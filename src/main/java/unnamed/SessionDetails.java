/*
 * Immutable value holding a session id, the first session id, the session's index and its start
 * time in microseconds, with equals, hashCode and toString built from all four fields. The
 * four-argument constructor builds one directly, while the constructor taking seenFields serves
 * deserialization and rejects input unless all four fields were seen.
 */
package unnamed;

@SerializableType
public final class SessionDetails {
    public static final SessionDetailsCompanion Companion = new SessionDetailsCompanion();
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long sessionStartTimestampUs;

    public SessionDetails(int seenFields, String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
        // seenFields is a bit mask and 15 is its four low bits, so 7, with the top bit unset,
        // fails and is reported against the serializer's descriptor.
        if ((seenFields & 15) != 15) {
            Intrinsics.throwMissingFieldException(seenFields, 15, SessionDetailsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    public SessionDetails(long sessionStartTimestampUs, String sessionId, String firstSessionId, int sessionIndex) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        SessionDetails sessionDetails = (SessionDetails) obj;
        // The strings are compared with Intrinsics.areEqual and the int and long directly, so
        // equal objects match on all four fields.
        if (Intrinsics.areEqual(this.sessionId, sessionDetails.sessionId) && Intrinsics.areEqual(this.firstSessionId, sessionDetails.firstSessionId) && this.sessionIndex == sessionDetails.sessionIndex && this.sessionStartTimestampUs == sessionDetails.sessionStartTimestampUs) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; sessionId must be non-null
        // here because its hashCode is called directly.
        int partial = BundleUtils2.mixStringHash(this.sessionId.hashCode() * 31, 31, this.firstSessionId);
        int hash = BundleUtils2.mixIntHash(this.sessionIndex, partial, 31);
        return Long.hashCode(this.sessionStartTimestampUs) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SessionDetails(sessionId=");
        sb.append(this.sessionId);
        sb.append(", firstSessionId=");
        sb.append(this.firstSessionId);
        sb.append(", sessionIndex=");
        sb.append(this.sessionIndex);
        sb.append(", sessionStartTimestampUs=");
        // The helper appends the timestamp and the closing ')' and returns the finished string.
        return StringBuilders.appendLongAndClose(sb, this.sessionStartTimestampUs, ')');
    }
}
