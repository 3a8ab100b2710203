/*
 * Memoizes each KClass's JVM binary name in a process-wide concurrent map, filled lazily.
 */
package classname.cache

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.java
import kotlin.reflect.KClass

private val cache = ConcurrentHashMap<KClass<*>, String>()

fun KClass<*>.getFullName(): String {
    // On a miss, saveCache computes the name and stores it before returning.
    return cache.getOrElse(this) {
        saveCache()
    }
}

fun KClass<*>.saveCache(): String {
    val fullName = this.java.name
    cache[this] = fullName
    return fullName
}
