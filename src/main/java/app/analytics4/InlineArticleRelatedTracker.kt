/*
 * Records a click on a related inline article. The link's path is passed through
 * ArticlePathResolver.resolvePath to form eventLabel, and fixed action and category strings are
 * added. The resulting click_inlineArticle event goes to AnalyticsActions.onPianoEvent with the
 * caller's metadata.
 */
package app.analytics4

import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent
import app.net.target.Link
import article.path.ArticlePathResolver
import app.ui.nav.AnalyticsActions

class InlineArticleRelatedTracker(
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
