package player.bridge

/**
 * Asks the player view to turn the sound off ([isMuted] true) or on.
 */
data class MuteAction(val isMuted: Boolean) : PlayerViewModelAction
