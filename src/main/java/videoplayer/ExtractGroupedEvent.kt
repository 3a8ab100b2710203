/*
 * Returns the content item of an attach state event; DebounceGroupedEvents applies it after its
 * filter.
 */
package videoplayer

import app.attach.AttachStateChangedEvent
import app.widget4.ContentProvider

object ExtractGroupedEvent : (AttachStateChangedEvent<ContentProvider>) -> ContentProvider {
    override fun invoke(p1: AttachStateChangedEvent<ContentProvider>): ContentProvider = p1.item
}
