/*
 * Predicate that keeps a Piano composer event only when its payload is a ShowTemplate.
 */
package app.article2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

// synthetic class from a lambda
class ShowTemplateEventFilter : (Event<*>) -> Boolean {
    override fun invoke(p1: Event<*>): Boolean {
        // The star projection means the payload type can only be checked at runtime here.
        return (p1.eventData is ShowTemplate)
    }

    object Instance {
        public val instance: ShowTemplateEventFilter = ShowTemplateEventFilter()
    }
}
