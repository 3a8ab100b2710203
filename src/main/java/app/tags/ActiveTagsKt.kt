/*
 * Reduces a tag-to-flag map to the keys whose flag is true.
 */
package app.tags

fun Map<String, Boolean>.activeKeys(): Set<String> =
    filterValues { it }.keys
