/*
 * Player event for closing the recommendations, carrying only the current player state.
 */
package tvplayer.events

import app.seldato.model.PlayerState

data class SeldaToPlayerRecommendationsCloseEvent(override val playerState: PlayerState) : PlayerEvent(playerState)
