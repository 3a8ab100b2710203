/*
 * Wraps ArticleViewModel.showPianoOverlay as a consumer, so each show-template event can be handed
 * to it.
 */
package app.article2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

class ShowPianoOverlayFunction(private val receiver: ArticleViewModel) : (Event<ShowTemplate>) -> Unit {
  override fun invoke(p1: Event<ShowTemplate>) = receiver.showPianoOverlay(p1)
}
