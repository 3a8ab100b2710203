/*
 * Declares a listener contract that follows the same pattern for ShowTemplate events, accepting an
 * event only when its data is a ShowTemplate instance.
 */
package cytefen

import io.piano.android.composer.model.events.ShowTemplate
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType

interface ShowTemplateListener : PianoEventListener<ShowTemplate> {
    override fun accepts(event: Event<out EventType>): Boolean =
        event.eventData is ShowTemplate
}
