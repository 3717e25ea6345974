package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public final class TokenBucket {
    public final int capacity;
    public final int rate;
    public final int threshold;
    public final AtomicInteger tokens = new AtomicInteger();

    /**
     * Both inputs are scaled by 1000 and truncated. f = 5.0 gives capacity 5000 and threshold
     * 2500; the bucket starts full.
     */
    public TokenBucket(float f, float f2) {
        this.rate = (int) (f2 * 1000.0f);
        this.capacity = (int) (f * 1000.0f);
        int i = this.capacity / 2;
        this.threshold = i;
        this.tokens.set(this.capacity);
    }

    /**
     * Each call removes 1000, floored at 0. With capacity 5000, calls return true, true, then
     * false at 2000 while still taking tokens.
     */
    public final boolean tryAcquire() {
        while (true) {
            int i = this.tokens.get();
            if (i == 0) {
                return false;
            }
            int max = Math.max(i - 1000, 0);
            // Retries if another thread changed the count between get and compareAndSet.
            if (this.tokens.compareAndSet(i, max)) {
                return i - 1000 > this.threshold;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenBucket)) {
            return false;
        }
        TokenBucket tokenBucket = (TokenBucket) obj;
        // Current token counts are ignored; only the configuration is compared.
        return this.capacity == tokenBucket.capacity && this.rate == tokenBucket.rate;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.capacity), Integer.valueOf(this.rate)});
    }
}
