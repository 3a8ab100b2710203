/*
 * Builds absolute page urls by joining a configured base string to a locale-stripped path, and
 * builds embed urls with the channel as a query parameter.
 */
package app.hero

import app.text.LocalePathFilter
import app.ui.nav.AppComponents

/**
 * Creates page and embed urls
 */
class EmbedUrlProvider(
    private val configuration: AppComponents,
    private val pathNormalizer: LocalePathFilter
) {

    fun buildPageUrl(path: String): String {
        val unlocalizedPath = pathNormalizer.stripLocalePrefix(path)
        // removeSuffix drops only one trailing slash, so a base "x/" and path "/a" join as "x/a".
        return configuration.resultHandler.getDescription().removeSuffix("/") + unlocalizedPath
    }

    fun buildEmbedUrl(channel: String): String {
        val channelName = channel
        return "https://embed.zattoo.com/?partner_id=permanent-embed&channel=$channelName"
    }
}
