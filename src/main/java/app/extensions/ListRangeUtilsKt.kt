/*
 * Range checks that match subList bounds, so safeSubList returns an empty list instead of
 * throwing.
 */
package app.extensions

fun <T> List<T>.isValidRange(fromIndex: Int, toIndex: Int): Boolean {
    // Valid means 0 <= from <= to <= size; for size 3, (3, 3) passes and (2, 4) fails.
    return fromIndex in 0..toIndex && toIndex <= size
}

fun <T> List<T>.isInvalidRange(fromIndex: Int, toIndex: Int): Boolean {
    return !isValidRange(fromIndex, toIndex)
}

fun <T> List<T>.safeSubList(fromIndex: Int, toIndex: Int): List<T> {
    return if (isValidRange(fromIndex, toIndex)) {
        subList(fromIndex, toIndex)
    } else {
        emptyList()
    }
}
