/*
 * Helpers that turn null into zero and clamp below zero, so -3 becomes 0.
 */
package app.extensions

import kotlin.math.max

fun Int?.orZero(): Int = (this ?: 0)

/**
 * The JVM name differs so this does not clash with the static signature of the extension above.
 */
@JvmName("orZeroOf")
fun orZero(value: Int?): Int = value.orZero()

fun Int.coerceNonNegative(): Int = (max(0, this))
