/*
 * Typed extractor for an attach-state event's item; DebounceGroupFunction applies it after keeping
 * only attached events.
 */
package app.article2

import app.attach.AttachStateChangedEvent
import app.piano.inline.DalraNixTemplateViewModel

object GetItemContentMapper : (AttachStateChangedEvent<DalraNixTemplateViewModel>) -> DalraNixTemplateViewModel {
  override fun invoke(event: AttachStateChangedEvent<DalraNixTemplateViewModel>) = event.item
}
