package app.showaction

import app.widget4.WidgetEvent

/**
 * Sent when the user taps the welcome ad; the view model tells the listeners which ad it was.
 */
data class AdClickedEvent(val presenter: AdWelcomeViewModel) : WidgetEvent
