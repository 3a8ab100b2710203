/*
 * Player event for a click on the fullscreen control, with state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerFullscreenClickEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
