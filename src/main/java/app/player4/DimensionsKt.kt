/*
 * Reads a dimension resource in pixels through ResourceProvider and passes the result through
 * orZero.
 */
package app.player4

import app.extensions.orZero
import app.resources.ResourceProvider

fun ResourceProvider.resolveDimension(dimensionResId: Int): Int = getDimensionPixels(dimensionResId).orZero()
