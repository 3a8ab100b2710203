package app.util2

/**
 * Filters a Map<*, *> to return a Map<String, Any> containing only entries
 * where the key is a String and the value is not null.
 */
internal fun Map<*, *>.filterStringKeys(): Map<String, Any> {
    val destination = mutableMapOf<String, Any>()
    for ((k, v) in this) {
        // The null check on k is covered by the String check; null values are skipped, so the
        // result has only non-null values.
        if (k != null && v != null && k is String) destination[k] = v
    }
    return destination
}

/** Returns true if not null and not empty. */
internal fun <T> Collection<T>?.isNotEmptyCollection(): Boolean {
    return this?.isNotEmpty() == true
}

/** Return true if NOT empty */
internal fun <K, V> Map<out K, out V>?.isNotEmptyMap() : Boolean{
    return this?.isNotEmpty() == true
}

/**
 * Converts a Map<*, *> to a URL-encoded query string format.
 * Format: key1=value1&key2=value2
 */
internal fun Map<*, *>?.toQueryString(): String {
    val builder = StringBuilder()

    // Iteration order of the source map sets the parameter order.
    this?.forEach { (key, value) ->
        if (builder.isNotEmpty()) {
            builder.append("&")
        }
        // A null key or value is written as the text "null", e.g. "a=null".
        val encodedKey = key?.toString()?.urlEncode()
        val encodedValue = value?.toString()?.urlEncode()
        builder.append("%s=%s".format(encodedKey, encodedValue))
    }
    return builder.toString()
}
