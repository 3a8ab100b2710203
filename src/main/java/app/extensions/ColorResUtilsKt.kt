package app.extensions

import app.resources.ResourceProvider

fun ResourceProvider.getColorResOrZero(colorResId: Int): Int {
    // 0 stands in for an unresolved colour, so callers cannot tell it apart from a real fully
    // transparent colour.
    return getColorRes(colorResId) ?: 0
}

/**
 * The same lookup for callers that pass the provider as an argument.
 */
@JvmName("getColorResOrZeroOf")
fun getColorResOrZero(resourcesProvider: ResourceProvider, colorRes: Int): Int =
    resourcesProvider.getColorResOrZero(colorRes)
