/*
 * Player event raised when playback pauses, carrying the player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerPauseEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
