/*
 * Delegates the whole decision to TemplateEventValidator.isValid; this object only adapts it to a
 * predicate function type.
 */
package app.article2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate
import zq.TemplateEventValidator

object IsPianoOverlayEventPredicate : (Event<ShowTemplate>) -> Boolean {
  override fun invoke(event: Event<ShowTemplate>) = TemplateEventValidator.isValid(event)
}
