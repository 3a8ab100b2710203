/*
 * Returns the item carried by an attach-state event; the result may be null, typed Any?.
 */
package videoplayer

import app.attach.AttachStateChangedEvent

class ContentExtractor : (AttachStateChangedEvent<*>) -> Any? {

    override fun invoke(event: AttachStateChangedEvent<*>): Any? {
        return event.item
    }

    companion object {
        val INSTANCE = ContentExtractor()
    }
}
