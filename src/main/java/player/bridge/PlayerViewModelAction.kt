package player.bridge

/**
 * A command PlayerEventBridge sends to PlayerView, which applies it to the JW player; sealed, so
 * PlayerView's when lists every case.
 */
sealed interface PlayerViewModelAction
