/*
 * Accepts events of any EventType and passes those whose eventData is ShowTemplate;
 * ShowTemplateEventCast applies the same test.
 */
package app.article2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

object IsShowTemplateEventPredicate : (Event<out io.piano.android.composer.model.events.EventType>) -> Boolean {
  override fun invoke(event: Event<out io.piano.android.composer.model.events.EventType>) =
    event.eventData is ShowTemplate
}
