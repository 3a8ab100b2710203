/*
 * Fixed-capacity LIFO pool backed by an array, where count marks how many leading slots hold
 * pooled instances; release pushes into slot count and acquire pops from slot count minus one, so
 * the last instance released is the first handed out.
 */
package app.pool

open class SimplePool<T: Any>(maxPoolSize: Int): ObjectPool<T> {

    private var count = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }

    private val items = arrayOfNulls<Any>(maxPoolSize)

    private fun contains(instance: T): Boolean {
        for (i in 0 until count) {
            if (items[i] === instance) {
                return true
            }
        }

        return false
    }

    override fun release(instance: T): Boolean {
        if (contains(instance)) {
            // Releasing an instance the pool already holds, compared by identity, throws
            // IllegalStateException instead of storing a duplicate.
            check(false) { "Already in the pool!" }
        }

        if (count < items.size) {
            items[count] = instance
            ++count
            return true
        }

        return false
    }

    override fun acquire(): T? {
        if (count > 0) {
            --count
            @Suppress("UNCHECKED_CAST")
            val instance = items[count] as T
            // Clearing the vacated slot keeps the pool from holding a reference to an instance it
            // has handed out.
            items[count] = null
            return instance
        }

        return null
    }
}
