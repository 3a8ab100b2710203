/*
 * Wraps the view model's last show-template event in Optional, so an absent event travels as an
 * empty value rather than a null.
 */
package app.article2

import app.piano.inline.DalraNixTemplateViewModel
import app.util.view.Optional
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

object ToOptionalEventMapper : (DalraNixTemplateViewModel) -> Optional<Event<ShowTemplate>> {
  override fun invoke(
    event: DalraNixTemplateViewModel
  ): Optional<Event<ShowTemplate>> {
    return Optional(event.getLastShowTemplate())
  }
}
