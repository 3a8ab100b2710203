/*
 * Player event raised when an ad ends, with the player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerAdEndedEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
