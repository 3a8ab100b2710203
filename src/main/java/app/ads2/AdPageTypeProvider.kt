/*
 * Classifies a page for ad targeting: plain articles are "article", every other page is
 * "overview".
 */
package app.ads2

import app.ui.extensions.isPlainArticle
import ch.blick.news.news.data.page.Metadata

class AdPageTypeProvider {
    fun getPageType(metadata: Metadata): String {
        return if (metadata.isPlainArticle()) "article" else "overview"
    }
}
