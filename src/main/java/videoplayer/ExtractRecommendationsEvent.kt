/*
 * Takes the recommendation model out of a recommendations click event, such as one returned by
 * RecommendationsClickCaster.
 */
package videoplayer

import app.seldato.model.SeldaToRecommendationModel as TvRecommendationModel
import tvplayer.events.SeldaToPlayerRecommendationsClickEvent

internal object ExtractRecommendationsEvent : (SeldaToPlayerRecommendationsClickEvent) -> TvRecommendationModel {
    override fun invoke(p1: SeldaToPlayerRecommendationsClickEvent): TvRecommendationModel =
        p1.model
}
