package app.home

import ads.request.EventWrapper
import app.segment.SegmentState
import io.piano.android.composer.model.events.ShowTemplate

/**
 * Returns null for non-ShowTemplate events, so callers can drop them with a not-null filter.
 */
object ShowTemplateCaster : (EventWrapper<out SegmentState>) -> EventWrapper<ShowTemplate>? {
    override fun invoke(it: EventWrapper<out SegmentState>): EventWrapper<ShowTemplate>? =
        if (it.event !is ShowTemplate) {
            null
        } else {
            // Unchecked cast; the type check on the event just above justifies it.
            it as EventWrapper<ShowTemplate>
        }
}
