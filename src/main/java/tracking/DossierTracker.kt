package tracking

import app.hero.UrlQueryParamsProvider
import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions
import ch.blick.news.news.data.page.Metadata

/**
 * Reports the views of a dossier page: the screen view with the page's campaign parameter, and
 * the page metadata the other trackers attach to their events.
 */
class DossierTracker(
    private val queryParamsProvider: UrlQueryParamsProvider,
    private val tracker: AnalyticsActions,
) {

    /**
     * A repeated view (the dossier loaded again while shown) is reported as a reload before the
     * screen view, so it is not counted as a new visit.
     */
    fun trackPageView(isRepeated: Boolean, metadata: Metadata?, path: String) {
        if (isRepeated) {
            tracker.onArticleReloaded(false, metadata)
        }
        metadata?.let(tracker::onPageMetadata)
        val params = queryParamsProvider.getQueryParams(path)
        // Without metadata, screen_class and screen_name are both null.
        val pageId = metadata?.context
        val event = FirebaseTrackingEvent(
            SCREEN_VIEW,
            mutableMapOf(
                "blickmk" to params["blickmk"],
                "screen_class" to pageId,
                "screen_name" to pageId,
            ),
        )
        tracker.onPianoEvent(event, metadata)
    }

    /**
     * A status other than a fresh load only updates the metadata the trackers report with.
     */
    fun trackStatus(metadata: Metadata?) {
        metadata?.let(tracker::onMetadata)
    }

    private companion object {
        const val SCREEN_VIEW = "screen_view"
    }
}
