/*
 * Player event for a reload click, carrying only the current player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerReloadClickEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
