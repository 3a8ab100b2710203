/*
 * Player event for one recommendation being shown, carrying its index, its model and the player
 * state.
 */
package tvplayer.events

import app.seldato.model.SeldaToRecommendationModel
import app.seldato.model.PlayerState

data class SeldaToPlayerRecommendationsImpressionEvent(
  val index: Int,
  val model: SeldaToRecommendationModel,
  override val playerState: PlayerState
) : PlayerEvent(playerState)
