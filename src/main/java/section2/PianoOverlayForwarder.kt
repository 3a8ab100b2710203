/*
 * Function value that hands each ShowTemplate event to SectionViewModel.showPianoOverlay; invoke
 * and forwardPianoOverlay do the same thing, so either entry point works.
 */
package section2

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

class PianoOverlayForwarder(private val receiver: SectionViewModel) : (Event<ShowTemplate>) -> Unit {
    fun forwardPianoOverlay(p0: Event<ShowTemplate>) {
        receiver.showPianoOverlay(p0)
    }

    override fun invoke(p1: Event<ShowTemplate>) = forwardPianoOverlay(p1)
}
