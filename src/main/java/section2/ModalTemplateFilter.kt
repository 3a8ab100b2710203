/*
 * Predicate that keeps only ShowTemplate events whose display mode is MODAL; every other display
 * mode yields false.
 */
package section2

import io.piano.android.composer.model.DisplayMode
import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

object ModalTemplateFilter : (Event<ShowTemplate>) -> Boolean {
    override fun invoke(it: Event<ShowTemplate>) = it.eventData.displayMode == DisplayMode.MODAL
}
