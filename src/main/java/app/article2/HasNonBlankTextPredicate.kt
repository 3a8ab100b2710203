/*
 * Passes show-template events whose templateId is non-null and has a non-whitespace character;
 * null, empty or blank ids fail.
 */
package app.article2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

object HasNonBlankTextPredicate : (Event<ShowTemplate>) -> Boolean {
  override fun invoke(event: Event<ShowTemplate>) =
    !(event.eventData.templateId.isNullOrBlank())
}
