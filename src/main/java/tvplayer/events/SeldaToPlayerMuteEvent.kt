/*
 * Player event raised when the player mutes, carrying the player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerMuteEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
