/*
 * Int seconds to Int milliseconds, and milliseconds to fractional seconds: 1500 becomes 1.5.
 */
package app.player4

fun Int.secondsToMillis(): Int = (this * 1000).toInt()

fun Int.millisToSeconds(): Double = (this.toDouble() / 1000).toDouble()
