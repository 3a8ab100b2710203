package app.util2

/**
 * Converts seconds to milliseconds.
 */
internal fun Int.secondsToMillis() = this * 1000
