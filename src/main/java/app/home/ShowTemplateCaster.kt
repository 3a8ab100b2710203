/*
 * Narrows a composer event to one whose data is a ShowTemplate, or yields null otherwise.
 */
package app.home

import io.piano.android.composer.model.Event as EventWrapper
import io.piano.android.composer.model.events.EventType as SegmentState
import io.piano.android.composer.model.events.ShowTemplate

object ShowTemplateCaster : (EventWrapper<out SegmentState>) -> EventWrapper<ShowTemplate>? {
    override fun invoke(it: EventWrapper<out SegmentState>): EventWrapper<ShowTemplate>? =
        if (it.eventData !is ShowTemplate) {
            null
        } else {
            // The cast only narrows the generic type; the eventData check above is what makes it
            // hold.
            it as EventWrapper<ShowTemplate>
        }
}
