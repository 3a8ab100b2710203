package app.showaction

/**
 * Sent once the closed welcome ad has collapsed its container (the view holder calls
 * notifyAdClicked then); the page removes the widget. The view model tells which ad it was.
 */
data class AdClickedEvent(val presenter: AdWelcomeViewModel) : AdWelcomeEvent
