/*
 * Player event for a click that exits floating mode, with state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerFloatingModeExitClickEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
