/*
 * Declares a listener whose accepts returns true only when the event's data is a c_2 instance.
 */
package cytefen

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import app.segment.c_2

interface CustomEventListener : PianoEventListener<c_2> {
    override fun accepts(event: Event<out EventType>): Boolean = event.eventData is c_2
}
