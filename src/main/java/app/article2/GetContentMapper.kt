/*
 * Extracts the item of any attach-state event, untyped, as Any?.
 */
package app.article2

import app.attach.AttachStateChangedEvent

object GetContentMapper : (AttachStateChangedEvent<*>) -> Any? {
  override fun invoke(event: AttachStateChangedEvent<*>) = event.item
}
