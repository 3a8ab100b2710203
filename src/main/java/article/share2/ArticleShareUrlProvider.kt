/*
 * Appends tracking query parameters to a share link. buildArticleUrl picks a UTM map for the share
 * source: per-app values for article sharing and fixed values for gifts. It then hands the map to
 * appendUtmParameters, which parses the link and adds each pair.
 */
package article.share2

import app.extensions.toHttpUrlOrNull
import article.share.ShareSource

class ArticleShareUrlProvider(private val articleUtmParametersProvider: UtmParametersProvider) {
    // Yields an empty string when the URL cannot be parsed.
    fun appendUtmParameters(
        articleUrl: String,
        utmParametersMap: Map<String, String>,
    ): String =
        articleUrl
            .toHttpUrlOrNull()
            ?.run {
                // Each entry becomes a query parameter in the map's iteration order. An empty map
                // leaves the parsed URL unchanged.
                utmParametersMap.forEach { (utmKey, utmValue) -> addQueryParameter(utmKey, utmValue) }
                build()?.toString()
            }.orEmpty()

    fun buildArticleUrl(
        applicationPackageName: String,
        shareSource: ShareSource,
        shareUrl: String,
    ): String {
        val utmParameters =
            when (shareSource) {
                ShareSource.ARTICLE_SHARING ->
                    articleUtmParametersProvider.getArticleUtmParameters(applicationPackageName)

                ShareSource.GIFT_SHARING ->
                    articleUtmParametersProvider.getGiftUtmParameters()
            }

        return appendUtmParameters(shareUrl, utmParameters)
    }
}
