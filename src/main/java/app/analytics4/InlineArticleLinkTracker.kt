/*
 * Builds a click_inlineArticle event from an article link and hands it with the caller's metadata
 * to AnalyticsActions.onPianoEvent. Its category and action are fixed, so only the label, the path
 * returned by ArticlePathResolver.resolvePath, varies between calls.
 */
package app.analytics4

import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent
import app.net.target.Link
import article.path.ArticlePathResolver
import app.ui.nav.AnalyticsActions

class InlineArticleLinkTracker(
    private val pathFormatter: ArticlePathResolver,
    private val tracker: AnalyticsActions,
) {
    fun trackInlineArticleClick(link: Link.ArticleLink, currentMetadata: Metadata?) {
        val params = mutableMapOf<String, Any>()
        params["eventAction"] = "inlineArticle"
        params["eventCategory"] = "related_content"
        params["eventLabel"] = pathFormatter.resolvePath(link.path)

        val event =
            FirebaseTrackingEvent(
                name = "click_inlineArticle",
                params = params,
            )
        tracker.onPianoEvent(event, currentMetadata)
    }

    companion object
}
