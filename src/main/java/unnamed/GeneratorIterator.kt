/*
 * Lazy iterator over a generated sequence. The first value comes from the seed function, and each
 * later value comes from applying the next function to the previous one. A null result ends the
 * iteration.
 */
package unnamed

import java.util.NoSuchElementException

class GeneratorIterator<T : Any>(val generator: GeneratedSequence<T>) : MutableIterator<T>, MappedMarker {

    var nextValue: Any? = null
    /**
     * State is -2 before the seed has been computed and -1 when the next value is still pending.
     * It is 0 once the sequence has ended and 1 when nextValue holds an item that has not been
     * consumed.
     */
    var state: Int

    init {
        state = -2
    }

    fun calcNext() {
        nextValue = if (state == -2) {
            (generator.seedFunction as NullaryFunction).invoke()
        } else {
            (generator.nextFunction as UnaryFunction).invoke(nextValue!!)
        }
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) calcNext()
        return state == 1
    }

    override fun next(): T {
        if (state < 0) calcNext()
        if (state == 0) throw NoSuchElementException()
        @Suppress("UNCHECKED_CAST")
        val result = nextValue as T
        // Resetting to -1 makes the following hasNext or next compute the successor of the value
        // just returned. Repeated hasNext calls therefore never skip items.
        state = -1
        return result
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
