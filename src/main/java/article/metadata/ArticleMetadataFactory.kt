/*
 * Turns an article id and URL string into tracking content metadata, returning null when the URL
 * cannot be parsed; the id is sent both with the brand suffix and unchanged as the content id.
 */
package article.metadata

import com.ringpublishing.tracking.data.ContentMetadata
import java.net.MalformedURLException
import java.net.URL
import logging.Logger

/**
 * Creates the tracking [ContentMetadata] for an article.
 */
class ArticleMetadataFactory {

    fun createMetadata(articleId: String, articleUrl: String): ContentMetadata? {
        // A malformed URL ends the call with null, so callers must handle a missing result.
        val url = parseUrl(articleUrl) ?: return null
        return buildMetadata(articleId, url)
    }

    private fun parseUrl(urlString: String): URL? {
        return try {
            URL(urlString)
        } catch (malformedUrl: MalformedURLException) {
            // The parse error is only logged, not rethrown.
            Logger.d(malformedUrl)
            null
        }
    }

    private fun buildMetadata(articleId: String, articleUrl: URL): ContentMetadata =
        ContentMetadata(
            withBrandSuffix(articleId),
            articleUrl,
            ARTICLE_TYPE,
            paidContent = RESERVED_IS_LOCKED,
            contentId = articleId
        )

    /** Article id with the brand suffix appended. */
    fun withBrandSuffix(articleId: String): String =
        "${articleId}$BRAND_CONTENT_ID_SUFFIX"

    companion object {
        private const val ARTICLE_TYPE = "cue"
        /**
         * Every article is reported as not paid content.
         */
        private const val RESERVED_IS_LOCKED = false
        private const val BRAND_CONTENT_ID_SUFFIX = "_examplenews_ch"
    }
}
