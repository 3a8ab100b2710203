package app.util2

import java.net.URLDecoder
import java.net.URLEncoder

/** Encodes the string for a URL query: UTF-8, with spaces as "%20". */
internal fun String.urlEncode(): String =
    URLEncoder.encode(this, "UTF-8").replace("+", "%20")

/**
 * Parses a query string "key1=value1&key2=value2" (a leading "?" is allowed) into a map of
 * decoded keys and values. A pair without "=" maps its key to an empty string; a later key wins.
 */
internal fun String.parseUrlParams(): Map<String, Any> {
    val result = mutableMapOf<String, Any>()
    removePrefix("?").split("&").filter { it.isNotEmpty() }.forEach { pair ->
        val separator = pair.indexOf('=')
        val key = if (separator >= 0) pair.substring(0, separator) else pair
        val value = if (separator >= 0) pair.substring(separator + 1) else ""
        if (key.isNotEmpty()) {
            result[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
        }
    }
    return result
}
