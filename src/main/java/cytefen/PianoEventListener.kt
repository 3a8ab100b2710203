/*
 * Declares a contract for handlers of Piano Composer events typed by T, where accepts rejects
 * every event unless an implementation overrides it.
 */
package cytefen

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType

interface PianoEventListener<T : EventType> {
    fun handle(event: Event<out T>)
    fun accepts(event: Event<out EventType>) = false
}
