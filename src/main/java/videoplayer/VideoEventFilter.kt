/*
 * Predicate that is true only for attach state changes whose item is a content provider, so the
 * cast in CastToEventObservable succeeds after it.
 */
package videoplayer

import app.attach.AttachEvent
import app.attach.AttachStateChangedEvent
import app.widget4.ContentProvider

object VideoEventFilter : (AttachEvent) -> Boolean {
    override fun invoke(it: AttachEvent): Boolean = it is AttachStateChangedEvent<*> && it.item is ContentProvider
}
