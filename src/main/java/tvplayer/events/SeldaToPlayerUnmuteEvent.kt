/*
 * Player event raised when the player unmutes, carrying the player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerUnmuteEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
