/*
 * Player event for an unmute button click, carrying only the current player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerUnmuteButtonClickEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
