/*
 * URL helpers: one builds a display string from path plus query, the other wraps a URL as a
 * Link.CardItem.
 */
package app.extensions

import app.net.target.Link
import okhttp3.HttpUrl

fun HttpUrl.getDisplayName(): String {
    return encodedPath + if (query.isNullOrBlank()) {
        ""
    } else {
        "?${query}"
    }
}

fun HttpUrl.toCardItem(): Link.CardItem {
    return Link.CardItem(this)
}
