/*
 * Counterpart of the inline check: true only when displayMode equals MODAL, false for every other
 * mode.
 */
package app.article2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

object IsModalTemplatePredicate : (Event<ShowTemplate>) -> Boolean {
  override fun invoke(event: Event<ShowTemplate>) =
    event.eventData.displayMode == io.piano.android.composer.model.DisplayMode.MODAL
}
