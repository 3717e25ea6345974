/*
 * Keeps a consecutive-failure count and the earliest time a request may follow a failure; callers
 * check canRequest before sending and report each result to onResponse. The constructor first
 * creates the shared MillisClock and RequestUtils singletons if they are null.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Limits requests after failed responses, backing off depending on the response code.
 */
public final class RetryBackoff {
    /**
     * Wait after any failing code other than 429 or 5xx, such as 400 or 403: 86,400,000 ms.
     */
    public static final long LONG_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);
    public int failureCount;
    public long nextAllowedTimeMillis;

    public final RequestUtils helper;

    public RetryBackoff() {
        if (MillisClock.instance == null) {
            Pattern pattern = RequestUtils.pattern;
            MillisClock.instance = new MillisClock(16);
        }
        MillisClock clock = MillisClock.instance;
        if (RequestUtils.instance == null) {
            RequestUtils.instance = new RequestUtils(clock);
        }
        helper = RequestUtils.instance;
    }

    /**
     * returns true if we can make a request
     */
    public final synchronized boolean canRequest() {
        // With no recorded failures the stored time is ignored; otherwise now must be strictly
        // later than nextAllowedTimeMillis.
        return failureCount == 0 || System.currentTimeMillis() > nextAllowedTimeMillis;
    }

    /**
     * called when we get a response. we might reset things or set the next allowed time
     */
    public final synchronized void onResponse(final int responseCode) {
        // 2xx, 401 and 404 reset the count, which alone reopens canRequest; nextAllowedTimeMillis
        // keeps its old value.
        if ((responseCode >= 200 && responseCode < 300)
                || responseCode == 401
                || responseCode == 404) {
            synchronized (this) {
                failureCount = 0;
            }
        } else {
            failureCount++;
            final long backoffMillis;
            synchronized (this) {
                if (responseCode == 429 || (responseCode >= 500 && responseCode < 600)) {
                    // In milliseconds: a third straight 503 gives 2^3 = 8 plus a random 0 to 999,
                    // so 8 to 1007 ms; the 1,800,000 ms cap binds only from the 21st failure,
                    // where 2^21 = 2,097,152.
                    final double backoff =
                            Math.pow(2, failureCount) + (long) (Math.random() * 1000);
                    backoffMillis =
                            (long)
                                    Math.min(
                                            backoff,
                                            MAX_BACKOFF_MILLIS);
                } else {
                    backoffMillis = LONG_BACKOFF_MILLIS;
                }
            }
            nextAllowedTimeMillis = System.currentTimeMillis() + backoffMillis;
        }
    }
}
