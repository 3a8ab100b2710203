package app.home

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.ShowTemplate

/**
 * Asks the home screen to show the Piano template of an experience's show-template event.
 */
data class ShowPianoTemplateAction(val event: Event<ShowTemplate>) : WidgetAction()
