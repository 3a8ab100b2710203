/*
 * Picks an ad channel for a page: the home path maps to "Home", otherwise the page's own channel
 * or "ROS".
 */
package app.ads2

import app.text.LocalePathFilter
import ch.blick.news.news.data.page.Metadata

class AdChannelProvider(private val pathNormalizer: LocalePathFilter) {
    fun resolveChannel(metadata: Metadata): String {
        val path = metadata.path?.let(pathNormalizer::stripLocalePrefix)
        return if (path == "/") "Home" else metadata.adChannel ?: "ROS"
    }
}
