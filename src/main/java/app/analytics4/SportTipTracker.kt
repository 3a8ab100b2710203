/*
 * Sends click and impression events for a sport tip widget, describing the page it sits on. Both
 * methods take element and page from the caller's metadata and forward the same metadata to
 * AnalyticsActions.onPianoEvent.
 */
package app.analytics4

import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions

class SportTipTracker(
    private val tracker: AnalyticsActions,
) {
    fun trackClick(currentMetadata: Metadata?) {
        val params = mutableMapOf<String, Any?>()
        params["eventAction"] = "click"
        params["eventCategory"] = "sporttip_widget"
        // With null metadata both element and page are stored as null, yet the event is still
        // sent.
        params["element"] = currentMetadata?.let { elementLabel(it) }
        params["page"] = currentMetadata?.path

        val event = FirebaseTrackingEvent(
            name = "sporttip_click",
            params = params,
        )
        tracker.onPianoEvent(event, currentMetadata)
    }

    fun trackImpression(currentMetadata: Metadata?) {
        val params = mutableMapOf<String, Any?>()
        params["eventAction"] = "impression"
        params["eventCategory"] = "sporttip_widget"
        params["element"] = currentMetadata?.let { elementLabel(it) }
        params["page"] = currentMetadata?.path

        val event = FirebaseTrackingEvent(
            name = "sporttip_impression",
            params = params,
        )
        tracker.onPianoEvent(event, currentMetadata)
    }

    /**
     * Prefers the target content type's value, then the title, then an empty string; e.g. no
     * content type and a null title give "".
     */
    fun elementLabel(metadata: Metadata): String = metadata.targetContentType?.value ?: metadata.title.orEmpty()

    companion object
}
