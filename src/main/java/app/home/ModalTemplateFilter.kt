/*
 * Predicate over Piano Composer ShowTemplate events that passes only those whose display mode is
 * MODAL and rejects every other display mode.
 */
package app.home

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate
import io.piano.android.composer.model.DisplayMode

private object ModalTemplateFilter : (Event<ShowTemplate>) -> Boolean {
    override fun invoke(modalEvent: Event<ShowTemplate>): Boolean {
        return modalEvent.eventData.displayMode == DisplayMode.MODAL
    }
}
