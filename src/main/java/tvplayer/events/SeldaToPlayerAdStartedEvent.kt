/*
 * Player event raised when an ad starts, carrying the player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerAdStartedEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
