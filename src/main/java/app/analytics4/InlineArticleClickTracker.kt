/*
 * Sends one click event for an inline article link, using as its label the link's path after
 * ArticlePathResolver.resolvePath, and forwards it with the caller's metadata to
 * AnalyticsActions.onPianoEvent.
 */
package app.analytics4

import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent
import app.net.target.Link
import article.path.ArticlePathResolver
import app.ui.nav.AnalyticsActions

class InlineArticleClickTracker(
    private val pathFormatter: ArticlePathResolver,
    private val tracker: AnalyticsActions,
) {
    fun trackInlineArticleClick(
        link: Link.ArticleLink,
        currentMetadata: Metadata?,
    ) {
        val params = mutableMapOf<String, Any>()
        params["eventAction"] = "inlineArticle"
        params["eventCategory"] = "related_content"
        // The raw link path is never sent; only the resolver's result goes into eventLabel.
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
