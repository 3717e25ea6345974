/*
 * Immutable snapshot of three clock readings: wall-clock epoch millis, elapsed realtime and
 * uptime. Equality, hashing and the string form all use every field.
 */
package unnamed;

public final class StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StartupTime) {
            StartupTime other = (StartupTime) obj;
            // All three readings must match exactly as longs.
            return this.epochMillis == other.epochMillis && this.elapsedRealtime == other.elapsedRealtime && this.uptimeMillis == other.uptimeMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long epochMillis = this.epochMillis;
        long elapsedRealtime = this.elapsedRealtime;
        // Each long is folded by XORing its upper and lower 32 bits, e.g. 0x100000002 gives 3, and
        // the results are chained with the multiplier 1000003; uptime is XORed in last with no
        // further multiply.
        int hash = ((((((int) (epochMillis ^ (epochMillis >>> 32))) ^ 1000003) * 1000003) ^ ((int) (elapsedRealtime ^ (elapsedRealtime >>> 32)))) * 1000003);
        long uptimeMillis = this.uptimeMillis;
        return hash ^ ((int) (uptimeMillis ^ (uptimeMillis >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StartupTime{epochMillis=");
        sb.append(this.epochMillis);
        sb.append(", elapsedRealtime=");
        sb.append(this.elapsedRealtime);
        sb.append(", uptimeMillis=");
        return ToStringBuilderHelper.appendLongAndBuild(sb, this.uptimeMillis, "}");
    }
}
