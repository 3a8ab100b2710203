/*
 * Predicate that keeps only events whose item is attached; a detached event gives false.
 */
package videoplayer

import app.attach.AttachStateChangedEvent
import app.widget4.ContentProvider

object HasPendingEvent : (AttachStateChangedEvent<ContentProvider>) -> Boolean {
    override fun invoke(p1: AttachStateChangedEvent<ContentProvider>): Boolean = p1.isAttached
}
