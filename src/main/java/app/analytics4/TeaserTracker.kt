/*
 * Tracks teaser clicks and impressions. Both public methods call buildParams, which picks the
 * category from the page metadata's content type and builds the label from the store's link and
 * title. They then send the event with the same metadata to AnalyticsActions.onPianoEvent.
 */
package app.analytics4

import ch.blick.news.news.data.page.Metadata
import app.tracking4.FirebaseTrackingEvent
import app.format2.HtmlTextFormatter
import app.state.BaseStore
import app.ui.nav.AnalyticsActions

class TeaserTracker(
    private val htmlTextFormatter: HtmlTextFormatter,
    private val tracker: AnalyticsActions,
) {
    fun trackClick(
        currentMetadata: Metadata?,
        model: BaseStore,
    ) {
        val event = FirebaseTrackingEvent(
            name = "teaser_click",
            params = buildParams("click", currentMetadata, model),
        )

        tracker.onPianoEvent(event, currentMetadata)
    }

    fun trackImpression(
        currentMetadata: Metadata?,
        model: BaseStore,
    ) {
        val event = FirebaseTrackingEvent(
            name = "teaser_impression",
            params = buildParams("impression", currentMetadata, model),
        )

        tracker.onPianoEvent(event, currentMetadata)
    }

    private fun buildParams(
        eventAction: String,
        metadata: Metadata?,
        model: BaseStore,
    ) = mutableMapOf<String, Any>().apply {
        put("eventAction", eventAction)
        put("eventCategory", category(metadata))
        put("eventLabel", label(model))
    }

    /**
     * Only a VIDEO content type gives video_teaser; null metadata or any other type counts as an
     * article teaser.
     */
    fun category(metadata: Metadata?): String =
        if (metadata?.targetContentType == Metadata.TargetContentType.VIDEO) {
            "video_teaser"
        } else {
            "article_teaser"
        }

    /**
     * Example: path "/news" and url "a&amp;b\n" give "/news:a&b". When the path is null, the title
     * stands in before the colon.
     */
    fun label(model: BaseStore): String =
        "${model.teaserArticleLink.href.ifEmpty { model.title }}:${cleanTitle(model.title)}"

    /**
     * Removes only "\n", and does so after unescaping, so carriage returns and other whitespace
     * stay in the title.
     */
    fun cleanTitle(title: String): String =
        htmlTextFormatter.unescapeHtml(title).replace("\n", "")

    companion object
}
