/*
 * Keeps up to maxSize released instances in an array used as a stack, so acquire hands back the
 * most recently released one.
 */
package unnamed

open class ObjectPool<T : Any>(maxSize: Int = 256) : Pool<T> {
    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    val items: Array<Any?> = arrayOfNulls<Any>(maxSize)
    var size = 0

    override fun release(instance: T): Boolean {
        // Scans every slot by identity; releasing the same instance twice throws.
        if (items.any { it === instance }) {
            throw IllegalStateException("Already in the pool!")
        }
        // When the pool is full, the instance is not stored and false is returned.
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else false
    }

    fun put(item: Recyclable?) {
        if (size < items.size) {
            items[size] = item
            size++
        }
    }

    override fun acquire(): T? {
        if (size > 0) {
            size--
            val instance = items[size]
            // Clearing the slot stops the pool from holding a reference to the object it handed
            // out.
            items[size] = null
            @Suppress("UNCHECKED_CAST")
            return instance as T
        }
        return null
    }
}
