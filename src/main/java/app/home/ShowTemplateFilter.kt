/*
 * Predicate that is true only when a composer event's data is a ShowTemplate.
 */
package app.home

import io.piano.android.composer.model.Event as EventWrapper
import io.piano.android.composer.model.events.EventType as SegmentState
import io.piano.android.composer.model.events.ShowTemplate

object ShowTemplateFilter : (EventWrapper<out SegmentState>) -> Boolean {
    override fun invoke(it: EventWrapper<out SegmentState>): Boolean = it.eventData is ShowTemplate
}
