/*
 * Guards CastToContentItemMapper: true only for attach-state events whose item is a
 * DalraNixTemplateViewModel, so that unchecked cast holds.
 */
package app.article2

import app.attach.AttachEvent
import app.attach.AttachStateChangedEvent
import app.piano.inline.DalraNixTemplateViewModel

object IsMediaContentPredicate : (AttachEvent) -> Boolean {
  override fun invoke(event: AttachEvent): Boolean {
    return event is AttachStateChangedEvent<*> && event.item is DalraNixTemplateViewModel
  }
}
