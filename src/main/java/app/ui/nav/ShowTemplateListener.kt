/*
 * Callbacks for Piano Composer show-template events: one for a selected template with its
 * selector, and one for the bare event.
 */
package app.ui.nav

import io.piano.android.composer.model.Event as EventWrapper
import io.piano.android.composer.model.events.ShowTemplate

interface ShowTemplateListener {
    fun onTemplateSelected(event: EventWrapper<ShowTemplate>, selector: String)
    fun onTemplateEvent(event: EventWrapper<ShowTemplate>)
}
