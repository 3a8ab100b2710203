/*
 * Player event raised when captions are turned off, carrying player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerCaptionDisabledEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
