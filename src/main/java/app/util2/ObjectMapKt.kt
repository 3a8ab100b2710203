package app.util2

/** Converts [Any] to [Map<String, Any>], or `null` if it is not a map.
 *  Entries with a null or non-String key or a null value are dropped. */
internal fun Any.toStringKeyMap(): Map<String, Any>? {
    // Ensure the object is a Map
    if (this !is Map<*, *>) return null

    // Use the extension function to filter and cast keys and values
    return filterStringKeys()
}

/** Converts [Any] to [Map<String, Any>] gracefully.
 *  Maps are filtered like [toStringKeyMap], strings are parsed, anything else gives an empty map.
 *  Its a lenient convertor
 **/
internal fun Any.toMapOrEmpty(): Map<String, Any> {
    // Unknown types yield an empty map, never null, unlike toStringKeyMap.
    @Suppress("UNCHECKED_CAST")
    return when (this) {
        is Map<*, *> -> filterStringKeys()
        is String -> parseUrlParams()
        else -> emptyMap<String, Any>()
    }
}
