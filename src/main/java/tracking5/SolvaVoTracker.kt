/*
 * Sends recommendation-widget analytics for three placements: the top container, the bottom
 * container and the most-read list. Each public method fixes the placement string and delegates to
 * trackImpression or trackClick. These send content_impression or select_content through
 * onPianoEvent with the article metadata. An impression and a click on the same slot share one
 * placement string, so the two events can be matched by it.
 */
package tracking5

import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions
import ch.blick.news.news.data.page.Metadata

class SolvaVoTracker(private val tracker: AnalyticsActions) {

    fun trackTopImpression(metadata: Metadata?) {
        trackImpression(metadata, "article-recommendations-top-container")
    }

    fun trackBottomImpression(metadata: Metadata?) {
        trackImpression(metadata, "article-recommendations-bottom-container")
    }

    fun trackMostReadImpression(metadata: Metadata?) {
        trackImpression(metadata, "article-recommendations-most-read")
    }

    fun trackTopClick(link: String, metadata: Metadata?) {
        trackClick(link, metadata, "article-recommendations-top-container")
    }

    fun trackBottomClick(link: String, metadata: Metadata?) {
        trackClick(link, metadata, "article-recommendations-bottom-container")
    }

    fun trackMostReadClick(link: String, metadata: Metadata?) {
        trackClick(link, metadata, "article-recommendations-most-read")
    }

    /**
     * Impressions carry only the placement parameter.
     */
    fun trackImpression(metadata: Metadata?, placement: String) {
        tracker.onPianoEvent(
            FirebaseTrackingEvent(
                name = "content_impression",
                params = mutableMapOf(
                    "placement" to placement
                ),
            ),
            metadata = metadata
        )
    }

    /**
     * Clicks add the clicked link as link_id next to the placement.
     */
    fun trackClick(link: String, metadata: Metadata?, placement: String) {
        tracker.onPianoEvent(
            FirebaseTrackingEvent(
                name = "select_content",
                params = mutableMapOf(
                    "link_id" to link,
                    "placement" to placement
                )
            ),
            metadata = metadata
        )
    }

    companion object
}
