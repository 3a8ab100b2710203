package app.article2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

/**
 * Tests the payload type only, without casting, so the event keeps its wider type.
 */
object IsShowTemplateEventPredicate : (Event<out zk0.b_2>) -> Boolean {
  override fun invoke(event: Event<out zk0.b_2>) =
    event.c is ShowTemplate
}
