/*
 * Player event for a click on the mute button, with state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerMuteButtonClickEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
