/*
 * Player event for a click that enters floating mode, with state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerFloatingModeEnterClickEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
