/*
 * True when the Optional wraps a non-null event, such as a present result of
 * ToOptionalEventMapper.
 */
package app.article2

import app.util.view.Optional
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

object HasNonNullEventPredicate : (Optional<Event<ShowTemplate>>) -> Boolean {
  override fun invoke(event: Optional<Event<ShowTemplate>>) = event.value != null
}
