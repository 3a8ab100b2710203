package app.showaction

/**
 * Sent when the welcome ad asks to go on to the article under it (the ad's scroll callback
 * onExpanded); the page scrolls past the ad. The view model tells which ad it was.
 */
data class AdDismissedEvent(val presenter: AdWelcomeViewModel) : AdWelcomeEvent
