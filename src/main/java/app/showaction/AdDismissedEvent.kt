package app.showaction

import app.widget4.WidgetEvent

/**
 * Sent when the user closes the welcome ad; the view model tells the listeners which ad it was.
 */
data class AdDismissedEvent(val presenter: AdWelcomeViewModel) : WidgetEvent
