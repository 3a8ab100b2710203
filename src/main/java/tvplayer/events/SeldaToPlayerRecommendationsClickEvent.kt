/*
 * Player event for a click on one recommendation, carrying its index and model along with the
 * player state.
 */
package tvplayer.events

import app.seldato.model.SeldaToRecommendationModel
import app.seldato.model.PlayerState

data class SeldaToPlayerRecommendationsClickEvent(
  val index: Int,
  val model: SeldaToRecommendationModel,
  override val playerState: PlayerState
) : PlayerEvent(playerState)
