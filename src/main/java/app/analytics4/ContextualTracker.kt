/*
 * Turns a TeltaRoStudioModel into contextual events and forwards them with the caller's metadata
 * to AnalyticsActions.onPianoEvent. Each method reads the model's title and clickTrackingUrl,
 * wraps them in a FirebaseTrackingEvent and sends it at once; nothing is kept between calls.
 */
package app.analytics4

import app.teltaro.TeltaRoStudioModel
import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions

/**
 * Builds contextual click and impression events from an TeltaRoStudioModel. Both events carry the
 * same two params, so only the event name tells them apart.
 */
class ContextualTracker(
    private val tracker: AnalyticsActions,
) {
    fun trackContextualClick(
        currentMetadata: Metadata?,
        model: TeltaRoStudioModel,
    ) {
        // The map is typed Any?, so the title and tracking URL go in exactly as the model holds
        // them, and both keys are always present.
        val params = mutableMapOf<String, Any?>()
        params["element"] = model.title
        params["link_url"] = model.clickTrackingUrl

        val event =
            FirebaseTrackingEvent(
                name = "contextual_click",
                params = params,
            )
        tracker.onPianoEvent(event, currentMetadata)
    }

    fun trackContextualImpression(
        currentMetadata: Metadata?,
        model: TeltaRoStudioModel,
    ) {
        val params = mutableMapOf<String, Any?>()
        params["element"] = model.title
        params["link_url"] = model.clickTrackingUrl

        val event =
            FirebaseTrackingEvent(
                name = "contextual_impression",
                params = params,
            )
        tracker.onPianoEvent(event, currentMetadata)
    }

    companion object
}
