/*
 * Turns a general attach event into a state-change event over content items, by an unchecked cast.
 */
package videoplayer

import app.attach.AttachEvent
import app.attach.AttachStateChangedEvent
import app.widget4.ContentProvider

object CastToEventObservable : (AttachEvent) -> AttachStateChangedEvent<ContentProvider> {
    /**
     * Throws ClassCastException if the event is not an AttachStateChangedEvent; the type argument
     * is not checked.
     */
    override fun invoke(p1: AttachEvent): AttachStateChangedEvent<ContentProvider> =
        p1 as AttachStateChangedEvent<ContentProvider>
}
