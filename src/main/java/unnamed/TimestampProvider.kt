/*
 * Abstracts reading the current time in milliseconds behind one replaceable method.
 */
package unnamed

interface TimestampProvider {
    fun currentTimeMillis(): Long
}
