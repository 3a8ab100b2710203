/*
 * Reports whether the whole seconds from start to end, truncated, strictly exceed the threshold.
 */
package app.session

import java.util.Date

fun hasElapsedSeconds(start: Date, end: Date, threshold: Int): Boolean? {
    return start.exceedsSeconds(end, threshold)
}

private fun Date.exceedsSeconds(end: Date, threshold: Int): Boolean? {
    val diffMs = end.time - time
    return (diffMs / 1000) > threshold
}
