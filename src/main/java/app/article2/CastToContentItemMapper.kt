package app.article2

import app.attach.AttachEvent
import app.attach.AttachStateChangedEvent
import app.piano.inline.DalraNixTemplateViewModel

object CastToContentItemMapper : (AttachEvent) -> AttachStateChangedEvent<DalraNixTemplateViewModel> {
  override fun invoke(event: AttachEvent): AttachStateChangedEvent<DalraNixTemplateViewModel> {
    // Not checked at runtime; run IsMediaContentPredicate first, or a wrong item type fails later
    // where the item is used as DalraNixTemplateViewModel.
    @Suppress("UNCHECKED_CAST")
    return event as AttachStateChangedEvent<DalraNixTemplateViewModel>
  }
}
