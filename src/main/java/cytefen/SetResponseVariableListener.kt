/*
 * Declares a listener contract for SetResponseVariable events, overriding the default false so
 * accepts is true only when the event data has that type.
 */
package cytefen

import io.piano.android.composer.model.events.SetResponseVariable
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType

interface SetResponseVariableListener : PianoEventListener<SetResponseVariable> {
    override fun accepts(event: Event<out EventType>): Boolean =
        event.eventData is SetResponseVariable
}
