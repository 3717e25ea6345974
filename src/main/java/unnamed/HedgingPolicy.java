/*
 * Immutable hedging settings: a maximum attempt count, a hedging delay in nanoseconds, and a set
 * of status codes treated as non-fatal. Equality, hashing and text all use these three fields.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.Set;

public final class HedgingPolicy {
    public final int maxAttempts;
    public final long hedgingDelayNanos;
    public final ImmutableSet nonFatalStatusCodes;

    public HedgingPolicy(int maxAttempts, long hedgingDelayNanos, Set set) {
        this.maxAttempts = maxAttempts;
        this.hedgingDelayNanos = hedgingDelayNanos;
        // The set is copied into an ImmutableSet, so later changes to the caller's set do not
        // reach the policy; a null set or a null element makes copyOf throw.
        this.nonFatalStatusCodes = ImmutableSet.copyOf(set);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An exact class match is required, so an object of any other class is never equal.
        if (other == null || HedgingPolicy.class != other.getClass()) {
            return false;
        }
        HedgingPolicy that = (HedgingPolicy) other;
        return this.maxAttempts == that.maxAttempts && this.hedgingDelayNanos == that.hedgingDelayNanos && ObjectUtils.equal(this.nonFatalStatusCodes, that.nonFatalStatusCodes);
    }

    @Override
    public final int hashCode() {
        // Combines the three fields in the same order that equals compares them, so equal policies
        // always hash the same.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.maxAttempts), Long.valueOf(this.hedgingDelayNanos), this.nonFatalStatusCodes});
    }

    @Override
    public final String toString() {
        ToStringHelper stringHelper = ToStringKt.toStringHelper(this);
        stringHelper.addInt(this.maxAttempts, "maxAttempts");
        stringHelper.addLong(this.hedgingDelayNanos, "hedgingDelayNanos");
        stringHelper.add(this.nonFatalStatusCodes, "nonFatalStatusCodes");
        return stringHelper.toString();
    }
}
