/*
 * Reports clicks and impressions of a streaming partner element, identified by the link's
 * toString() in link_url. Each method builds the same two params and sends them under the generic
 * element_click or element_impression name, with the caller's metadata, to
 * AnalyticsActions.onPianoEvent.
 */
package app.analytics4

import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent
import app.net.target.Link
import app.ui.nav.AnalyticsActions

class StreamingPartnerTracker(
    private val tracker: AnalyticsActions,
) {
    fun trackClick(link: Link, currentMetadata: Metadata?) {
        val params = mutableMapOf<String, Any>()
        params["element"] = "streaming_partner"
        // What appears in link_url depends entirely on Link's toString().
        params["link_url"] = link.toString()

        val event =
            FirebaseTrackingEvent(
                name = "element_click",
                params = params,
            )
        tracker.onPianoEvent(event, currentMetadata)
    }

    fun trackImpression(link: Link, currentMetadata: Metadata?) {
        val params = mutableMapOf<String, Any>()
        params["element"] = "streaming_partner"
        params["link_url"] = link.toString()

        val event =
            FirebaseTrackingEvent(
                name = "element_impression",
                params = params,
            )
        tracker.onPianoEvent(event, currentMetadata)
    }

    companion object
}
