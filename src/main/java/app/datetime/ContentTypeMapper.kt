/*
 * Converts video recommendations into TV recommendation models, translating each content kind one
 * to one into the matching TV content type.
 */
package app.datetime

import app.content.ContentKind
import app.recommendation.VideoRecommendation
import app.tv.model.TvRecommendationModel

class ContentTypeMapper {
    /**
     * Flattens nested fields: the headline's text and the link's url become plain strings on the
     * TV model.
     */
    fun mapModel(model: VideoRecommendation): TvRecommendationModel {
        return TvRecommendationModel(
                id = model.id,
                headline = model.headline.text,
                publication = model.publication,
                contentType = mapContentType(model.targetContentType),
                imageUrl = model.imageUrl,
                contentUrl = model.link.url
        )
    }

    /**
     * This when is an expression with no else branch, so it compiles only while these four
     * branches cover every ContentKind value; a new kind needs a branch here.
     */
    fun mapContentType(targetContentType: ContentKind) =
            when (targetContentType) {
                ContentKind.LIVE_SCORE -> TvRecommendationModel.ContentType.LIVE_SCORE
                ContentKind.RECIPE -> TvRecommendationModel.ContentType.RECIPE
                ContentKind.STORY -> TvRecommendationModel.ContentType.STORY
                ContentKind.VIDEO -> TvRecommendationModel.ContentType.VIDEO
            }
}
