/*
 * Same narrowing as ShowTemplateEventCast, written with an early return: non-ShowTemplate data
 * yields null, otherwise the event itself.
 */
package app.article2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

object ShowTemplateEventCaster : (Event<out io.piano.android.composer.model.events.EventType>) -> Event<ShowTemplate>? {
  override fun invoke(event: Event<out io.piano.android.composer.model.events.EventType>): Event<ShowTemplate>? {
    if (event.eventData !is ShowTemplate) return null

    @Suppress("UNCHECKED_CAST")
    return event as Event<ShowTemplate>
  }
}
