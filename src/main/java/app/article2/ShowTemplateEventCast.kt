/*
 * Narrows a generic event to Event<ShowTemplate> when its eventData is ShowTemplate, and returns
 * null otherwise.
 */
package app.article2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

object ShowTemplateEventCast : (Event<out io.piano.android.composer.model.events.EventType>) -> Event<ShowTemplate>? {
  override fun invoke(
    event: Event<out io.piano.android.composer.model.events.EventType>
  ): Event<ShowTemplate>? {
    return if (event.eventData is ShowTemplate) {
      // Generic arguments are erased, so this cast relies on the eventData check above.
      @Suppress("UNCHECKED_CAST")
      event as Event<ShowTemplate>
    } else {
      null
    }
  }
}
