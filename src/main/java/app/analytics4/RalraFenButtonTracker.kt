/*
 * Tracks a button element: impressions carry only the element name, while clicks also carry the
 * button's text. Both events go with the caller's metadata to AnalyticsActions.onPianoEvent.
 */
package app.analytics4

import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions

class RalraFenButtonTracker(
    private val tracker: AnalyticsActions,
) {
    fun trackRalraFenButtonClick(
        buttonText: String?,
        currentMetadata: Metadata?,
    ) {
        // Typed Any?, so a null buttonText is stored as a null button_label and the key is still
        // present.
        val params = mutableMapOf<String, Any?>()
        params["element"] = "cue_live_button"
        params["button_label"] = buttonText

        val event =
            FirebaseTrackingEvent(
                name = "element_click",
                params = params,
            )
        tracker.onPianoEvent(event, currentMetadata)
    }

    fun trackRalraFenButtonImpression(currentMetadata: Metadata?) {
        val params = mutableMapOf<String, Any>()
        params["element"] = "cue_live_button"

        val event =
            FirebaseTrackingEvent(
                name = "element_impression",
                params = params,
            )
        tracker.onPianoEvent(event, currentMetadata)
    }

    companion object
}
