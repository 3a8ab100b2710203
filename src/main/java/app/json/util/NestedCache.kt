/*
 * Holds one private concurrent map, keyed by CacheKey and created with an initial capacity of one.
 */
package app.json.util

import app.json.cache.CacheKey

internal class NestedCache {
    private val cache = newConcurrentMap<CacheKey?, MutableMap<Any?, Any>?>(1)
}
