/*
 * Produces successive retry delays. Each call returns the stored delay shifted randomly within
 * plus or minus jitter of itself, then multiplies the stored delay, capping it at maxDelay.
 */
package unnamed;

import java.util.Random;

public final class JitteredBackoff {

    public Random random;
    public long maxDelay;
    public double multiplier;
    public double jitter;
    public long previousDelay;

    public final long nextDelay() {
        long j = this.previousDelay;
        this.previousDelay = Math.min((long) (this.multiplier * j), this.maxDelay);
        double delay = j;
        double d = (-this.jitter) * delay;
        double dJitter = this.jitter * delay;
        Preconditions2.checkArgument(dJitter >= d);
        // For example, a stored delay of 1000 with jitter 0.1 returns a value from 900 up to just
        // under 1100.
        return j + ((long) ((this.random.nextDouble() * (dJitter - d)) + d));
    }
}
