/*
 * Player event raised when the headline changes, carrying the player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerHeadlineChangedEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
