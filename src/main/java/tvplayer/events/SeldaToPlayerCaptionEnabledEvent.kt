/*
 * Player event raised when captions are turned on, carrying player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerCaptionEnabledEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
