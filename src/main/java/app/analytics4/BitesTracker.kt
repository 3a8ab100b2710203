/*
 * Sends click and impression events for one fixed widget element through
 * AnalyticsActions.onPianoEvent, passing along the caller's page metadata unchanged. Both methods
 * build the same single-entry params map and differ only in the event name.
 */
package app.analytics4

import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions

class BitesTracker(
    private val tracker: AnalyticsActions,
) {
    fun trackBitesClick(currentMetadata: Metadata?) {
        val params = mutableMapOf<String, Any>()
        // The element value is a constant, so every event from this class carries the same
        // element.
        params["element"] = "blick_bites_widget"

        val event =
            FirebaseTrackingEvent(
                name = "element_click",
                params = params,
            )
        tracker.onPianoEvent(event, currentMetadata)
    }

    fun trackBitesImpression(currentMetadata: Metadata?) {
        val params = mutableMapOf<String, Any>()
        params["element"] = "blick_bites_widget"

        val event =
            FirebaseTrackingEvent(
                name = "element_impression",
                params = params,
            )
        tracker.onPianoEvent(event, currentMetadata)
    }

    companion object
}
