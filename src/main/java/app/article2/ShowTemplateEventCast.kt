package app.article2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

object ShowTemplateEventCast : (Event<out zk0.b_2>) -> Event<ShowTemplate>? {
  override fun invoke(
    event: Event<out zk0.b_2>
  ): Event<ShowTemplate>? {
    // Only the payload is checked at runtime; the generic argument of Event is erased, so the cast
    // below cannot fail.
    return if (event.c is ShowTemplate) {
      @Suppress("UNCHECKED_CAST")
      event as Event<ShowTemplate>
    } else {
      null
    }
  }
}
