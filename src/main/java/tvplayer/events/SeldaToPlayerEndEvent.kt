/*
 * Player event raised when playback ends, carrying the player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerEndEvent  (override val playerState: PlayerState) : PlayerEvent(playerState)
