/*
 * Creates a ConcurrentHashMap with the given initial capacity, returned as a MutableMap.
 */
package app.json.util

import java.util.concurrent.ConcurrentHashMap

internal fun <K, V> newConcurrentMap(initialCapacity: Int): MutableMap<K?, V?> {
    return ConcurrentHashMap<K?, V?>(initialCapacity)
}
