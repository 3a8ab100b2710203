/*
 * Records a navigation to an external URL with optional page metadata and source. Equality and
 * hashing use all three fields, and a null field matches only null.
 */
package ch.blick.news.news.container.ui

import app.events.AppEvent
import ch.blick.news.news.data.page.Metadata
import okhttp3.HttpUrl

class NavigatedToExternalLinkEvent(
    val httpUrl: HttpUrl,
    val metadata: Metadata?,
    val source: PageReference.Source?,
) : AppEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigatedToExternalLinkEvent) return false

        if (httpUrl != other.httpUrl) return false
        if (metadata != other.metadata) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, an event with null metadata and null source hashes to 961 times the URL's
        // hash, with Int overflow wrapping.
        var result = httpUrl.hashCode()
        result = 31 * result + (metadata?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NavigatedToExternalLinkEvent(httpUrl=$httpUrl, metadata=$metadata, source=$source)"
    }
}
