/*
 * Player event raised when an ad is requested, carrying player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerAdRequestedEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
