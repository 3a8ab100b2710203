package app.home

import ads.request.EventWrapper
import app.segment.SegmentState
import io.piano.android.composer.model.events.ShowTemplate

/**
 * Keeps only wrappers whose event is a ShowTemplate, whatever the segment state.
 */
object ShowTemplateFilter : (EventWrapper<out SegmentState>) -> Boolean {
    override fun invoke(it: EventWrapper<out SegmentState>): Boolean = it.event is ShowTemplate
}
