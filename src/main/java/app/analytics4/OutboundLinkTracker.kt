/*
 * Reports clicks on links that leave the app. The target HttpUrl and a text-box flag are turned
 * into params by outbound, wrapped in an outbound_link event and sent with the caller's metadata
 * to AnalyticsActions.onPianoEvent.
 */
package app.analytics4

import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent
import okhttp3.HttpUrl
import app.ui.nav.AnalyticsActions

class OutboundLinkTracker(
    private val tracker: AnalyticsActions,
) {
    fun trackOutboundLink(httpUrl: HttpUrl, isTextBox: Boolean, currentMetadata: Metadata?) {
        val params = outbound(httpUrl, isTextBox)
        val event =
            FirebaseTrackingEvent(
                name = "outbound_link",
                params = params,
            )
        tracker.onPianoEvent(event, currentMetadata)
    }

    private fun outbound(href: HttpUrl, isTextBox: Boolean) =
        mutableMapOf<String, Any>().apply {
            put("eventAction", "clickout")
            put("eventCategory", "outbound_link")
            // eventLabel holds the whole URL, path and query included, while hostname keeps just
            // the host part.
            put("eventLabel", href.toString())
            put("hostname", href.host)
            put("isTextBox", isTextBox)
        }

    companion object
}
