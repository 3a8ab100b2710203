/*
 * Passes only attach-state events whose isAttached flag is true; detached events are dropped, as
 * in DebounceGroupFunction.
 */
package app.article2

import app.attach.AttachStateChangedEvent
import app.piano.inline.DalraNixTemplateViewModel

object IsActiveItemPredicate : (AttachStateChangedEvent<DalraNixTemplateViewModel>) -> Boolean {
  override fun invoke(
    event: AttachStateChangedEvent<DalraNixTemplateViewModel>
  ): Boolean {
    return event.isAttached
  }
}
