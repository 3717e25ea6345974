package unnamed

/**
 * How many consecutive failed runs the surveys task scheduler retries on its own.
 */
class RetryPolicy(val maxFailures: Int)

val defaultRetryPolicy = RetryPolicy(maxFailures = 10)
