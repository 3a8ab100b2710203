package app.article2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

object ShowTemplateEventCaster : (Event<out zk0.b_2>) -> Event<ShowTemplate>? {
  override fun invoke(event: Event<out zk0.b_2>): Event<ShowTemplate>? {
    // Returns null for any other payload, so callers can drop those events with a null filter.
    if (event.c !is ShowTemplate) return null

    @Suppress("UNCHECKED_CAST")
    return event as Event<ShowTemplate>
  }
}
