/*
 * Builds analytics events for the screen driven by the state model and hands each one straight to
 * the injected event sink. Every event uses "tallelin" as its category. Start is a separate
 * impression event, while next, send and close read the page number and content type from the
 * current state. Nothing is buffered, so each call sends exactly one event.
 */
package app.tracking7

import app.di10.AnalyticsComponent.EventSink as Sink
import app.contenttype.ContentType
import app.tracking4.FirebaseTrackingEvent
import app.content3.TallelinStateModel as ReporterStateModel

/**
 * The utility class builds and sends FirebaseTrackingEvent for tracking of Reporter page
 *
 */
class ReporterTracker(private val tracker: Sink) {

    fun trackStart() {
        // The start event reads no state, so it can fire before any page or type has been chosen.
        val event = FirebaseTrackingEvent(
            "tallelin_impression",
            mutableMapOf(
                "eventAction" to "start",
                "eventCategory" to "tallelin",
                "eventLabel" to "tallelin",
            ),
        )
        tracker.track(event)
    }

    fun trackNext(tallelinStateModel: ReporterStateModel) {
        val selectedType = toTypeLabel(tallelinStateModel.contentType)
        // Next, send and close share the event name "tallelin_click" and differ only in
        // "eventAction"; the page number goes into "eventLabel".
        val event = FirebaseTrackingEvent(
            "tallelin_click",
            mutableMapOf(
                "eventAction" to "next",
                "eventCategory" to "tallelin",
                "eventLabel" to tallelinStateModel.pageNumber,
                "selectedType" to selectedType,
            ),
        )
        tracker.track(event)
    }

    fun trackSend(tallelinStateModel: ReporterStateModel) {
        val selectedType = toTypeLabel(tallelinStateModel.contentType)
        val event = FirebaseTrackingEvent(
            "tallelin_click",
            mutableMapOf(
                "eventAction" to "send",
                "eventCategory" to "tallelin",
                "eventLabel" to tallelinStateModel.pageNumber,
                "selectedType" to selectedType,
            ),
        )
        tracker.track(event)
    }

    fun trackClose(tallelinStateModel: ReporterStateModel) {
        val selectedType = toTypeLabel(tallelinStateModel.contentType)
        val event = FirebaseTrackingEvent(
            "tallelin_click",
            mutableMapOf(
                "eventAction" to "close",
                "eventCategory" to "tallelin",
                "eventLabel" to tallelinStateModel.pageNumber,
                "selectedType" to selectedType,
            ),
        )
        tracker.track(event)
    }

    /**
     * Maps a content type to the label sent as "selectedType", so NEWS becomes "photo". Any other
     * type, and a null type, yield null, which is then stored in the event map as a null value.
     */
    fun toTypeLabel(contentType: ContentType?): String? {
        return when (contentType) {
            ContentType.NEWS -> "photo"
            ContentType.TIP -> "info"
            ContentType.COMMUNITY -> "community"
            else -> null
        }
    }

    private companion object Mapper
}
