/*
 * Player event raised when the unmute prompt is shown, with state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerUnmuteCtaImpressionEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
