/*
 * Sends a scoreboard_link_click event whose label is the clicked link's text, with fixed action
 * and category, to AnalyticsActions.onPianoEvent together with the caller's metadata.
 */
package app.analytics4

import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions

class ScoreboardLinkTracker(
    private val tracker: AnalyticsActions,
) {
    fun trackLinkClick(linkText: String?, currentMetadata: Metadata?) {
        val params = mutableMapOf<String, Any?>()
        params["eventAction"] = "click"
        params["eventCategory"] = "scoreboard_widget"
        // A null linkText is kept as a null eventLabel.
        params["eventLabel"] = linkText

        val event = FirebaseTrackingEvent(
            name = "scoreboard_link_click",
            params = params,
        )
        tracker.onPianoEvent(event, currentMetadata)
    }

    companion object
}
