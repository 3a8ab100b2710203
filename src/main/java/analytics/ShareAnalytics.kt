/*
 * Turns an article share into a Firebase tracking event and hands it, together with the article
 * metadata, to the tracker's onPianoEvent.
 */
package analytics

import app.tracking4.FirebaseTrackingEvent
import app.ui.nav.AnalyticsActions
import ch.blick.news.news.data.page.Metadata

class ShareAnalytics(private val tracker: AnalyticsActions) {

    fun trackShare(applicationName: String, metadata: Metadata?) {
        val params = createEventParams("article_share", applicationName, metadata)
        val event = FirebaseTrackingEvent("article_share", params)
        tracker.onPianoEvent(event, metadata)
    }

    /**
     * eventAction joins action and application name with an underscore, so "article_share" with
     * "mail" gives "article_share_mail"; eventLabel is built from the metadata id and title, or is
     * an empty string when metadata is null.
     */
    fun createEventParams(action: String, applicationName: String, metadata: Metadata?): MutableMap<String, Any> {
        val articleInformation = metadata?.let { "${it.id}:${it.title}}" }

        return mutableMapOf(
            "eventAction" to action + '_' + applicationName,
            "eventCategory" to "article",
            "eventLabel" to (articleInformation ?: "")
        )
    }

    companion object
}
