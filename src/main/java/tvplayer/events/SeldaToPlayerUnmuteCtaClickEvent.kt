/*
 * Player event for an unmute call-to-action click, carrying only the current player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerUnmuteCtaClickEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
