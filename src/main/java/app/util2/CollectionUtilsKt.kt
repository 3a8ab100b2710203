/*
 * Helpers that add to, remove from and iterate a collection inside `synchronized` on a lock the
 * caller passes; every caller must pass the same lock object for the locking to exclude each
 * other.
 */
package app.util2

internal inline fun <T> MutableCollection<T>.addSynchronized(lock: Any, item: T) {
    synchronized(lock) {
        add(item)
    }
}
internal inline fun <T> MutableCollection<T>.removeSynchronized(lock: Any, item: T) {
    synchronized(lock) { remove(item) }
}

internal inline fun <T> Collection<T>.forEachSynchronized(lock: Any, callback: (T) -> Unit) {
    synchronized(lock) {
        // The callback runs over a copy, so it can change the collection without causing a
        // ConcurrentModificationException.
        toList().forEach(callback)
    }
}
internal fun List<String>.containsIgnoreCase(s: String, ignoreCase: Boolean) = any { it.equals(s, ignoreCase) }
