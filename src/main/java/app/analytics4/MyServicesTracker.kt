/*
 * Emits a single click event for the user-account services entry, with fixed action and category
 * and no label, and forwards it with the caller's metadata to AnalyticsActions.onPianoEvent.
 */
package app.analytics4

import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions

class MyServicesTracker(
    private val tracker: AnalyticsActions,
) {
    fun trackClick(currentMetadata: Metadata?) {
        val params = mutableMapOf<String, Any>()
        params["eventAction"] = "myServices_click"
        params["eventCategory"] = "userAccount"

        val event =
            FirebaseTrackingEvent(
                name = "myServices_click",
                params = params,
            )
        tracker.onPianoEvent(event, currentMetadata)
    }

    companion object
}
