package app.seldato.player

/**
 * A command the player presenter sends to SeldaToPlayerView; sealed, so the view's when lists
 * every case.
 */
sealed interface SeldaToPlayerViewModelAction
