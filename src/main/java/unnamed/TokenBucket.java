/*
 * Counts milli-tokens in an atomic integer that starts full and loses 1000 per tryAcquire, using a
 * compare-and-set retry loop instead of locks.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public final class TokenBucket {
    public final int capacity;
    public final int rate;
    public final int threshold;
    public final AtomicInteger tokens = new AtomicInteger();

    /**
     * Both inputs are scaled by 1000 and truncated. capacity = 5.0 gives capacity 5000 and
     * threshold 2500; the bucket starts full.
     */
    public TokenBucket(float capacity, float rate) {
        this.rate = (int) (rate * 1000.0f);
        this.capacity = (int) (capacity * 1000.0f);
        this.threshold = this.capacity / 2;
        this.tokens.set(this.capacity);
    }

    public final boolean tryAcquire() {
        while (true) {
            int current = this.tokens.get();
            // An empty bucket refuses and leaves the counter unchanged.
            if (current == 0) {
                return false;
            }
            // Clamped at zero, so a remainder under 1000, such as 400, is used up by one last
            // draw.
            int remaining = Math.max(current - 1000, 0);
            if (this.tokens.compareAndSet(current, remaining)) {
                // The draw happens either way, but the result is true only while more than half
                // capacity remains: with capacity 5000, draws from 5000 and 4000 return true, and
                // the draw from 3000 returns false.
                return current - 1000 > this.threshold;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TokenBucket)) {
            return false;
        }
        TokenBucket tokenBucket = (TokenBucket) other;
        // Compares configuration only; the current token count plays no part, matching hashCode.
        return this.capacity == tokenBucket.capacity && this.rate == tokenBucket.rate;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.capacity), Integer.valueOf(this.rate)});
    }
}
