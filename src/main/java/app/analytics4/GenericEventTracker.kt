/*
 * Passes a TrackEvent on to onPianoEvent as a FirebaseTrackingEvent of the same name, with its
 * params copied into a new mutable map, or an empty map when params is null.
 */
package app.analytics4

import app.ui.nav.AnalyticsActions
import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent
import webview.events.TrackEvent

class GenericEventTracker(private val tracker: AnalyticsActions) {

    fun trackEvent(
        metadata: Metadata?,
        trackEvent: TrackEvent
    ) {
        tracker.onPianoEvent(
            FirebaseTrackingEvent(
                trackEvent.name,
                trackEvent.params?.toMutableMap() ?: mutableMapOf()
            ),
            metadata
        )
    }
}
