/*
 * Tracks bottom tab bar clicks. It takes no page metadata from the caller; instead it asks
 * MetadataFactory for metadata built from the tab's path and title and sends that with the event.
 */
package app.analytics4

import app.tracking4.FirebaseTrackingEvent
import app.hero.MetadataFactory
import article.path.ArticlePathResolver
import app.ui.nav.AnalyticsActions

class TabBarTracker(
    private val bottomNavigationMetadataProvider: MetadataFactory,
    private val pathFormatter: ArticlePathResolver,
    private val tracker: AnalyticsActions,
) {
    fun trackTabClick(
        path: String,
        title: String,
    ) {
        val params = mutableMapOf<String, Any>()
        // The tab title, not a fixed string, is the action.
        params["eventAction"] = title
        params["eventCategory"] = "Navigation"
        params["eventLabel"] = pathFormatter.resolvePath(path)

        val event =
            FirebaseTrackingEvent(
                name = "tabbar_click",
                params = params,
            )

        val metadata = bottomNavigationMetadataProvider.createMetadata(path, title)
        tracker.onPianoEvent(event, metadata)
    }

    companion object
}
