/*
 * Converts fractional seconds to whole milliseconds, truncating toward zero: 0.0015 becomes 1.
 */
package app.player4

fun Double.secondsToMillis(): Int = (this * 1000).toInt()
