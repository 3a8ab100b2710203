/*
 * Converts between dp and pixels using the context's display density, and derives the screen width
 * in dp.
 */
package app.util2

import android.content.Context

// Dimension Converters
internal fun Context.dpToPx(dp: Float): Float {
    return dp * getDensity(this)
}
/**
 * Adding 0.5 before truncating rounds non-negative values to the nearest integer: 2.5 dp at
 * density 3 gives 7.5 px, then 8.
 */
internal fun Context.dpToPxInt(dp: Float) = (dpToPx(dp) + 0.5f).toInt()
internal fun Context.pxToDp(px: Float): Float {
    return px / getDensity(this)
}
internal fun Context.pxToDpInt(px: Float) = (pxToDp(px) + 0.5f).toInt()

/** Helper to get screen density. */
private fun getDensity(context: Context): Float {
    return context.resources.displayMetrics.density
}

/**
 * A width of 1080 px at density 2.625 is 411.4 dp, which rounds to 411.
 */
internal fun Context.getScreenWidthDp(): Int {
    return pxToDpInt(resources.displayMetrics.widthPixels.toFloat())
}
internal fun Context.isScreenWidthAtLeast(width: Int) = getScreenWidthDp() >= width
