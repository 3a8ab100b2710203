/*
 * Keeps events whose data is a ShowTemplate, the same check SectionViewModelJ1 makes before it
 * casts.
 */
package section2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.piano.android.composer.model.events.ShowTemplate

object ShowTemplateFilter : (Event<out EventType>) -> Boolean {
    override fun invoke(it: Event<out EventType>) = it.eventData is ShowTemplate
}
