package app.seldato.player

/**
 * Text for the unmute button and the wait in milliseconds before it shows.
 */
data class ShowUnmuteCtaButtonAction(val delayInMs: Long, val text: String) : SeldaToPlayerViewModelAction
