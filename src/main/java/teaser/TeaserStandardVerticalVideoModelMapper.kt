package teaser

import app.content.ContentKind
import app.seldato.model.SeldaToRecommendationModel
import video.VideoRecommendation

/**
 * Maps a vertical video teaser to the recommendation the player shows after a video: its offer
 * id (the teaser's teaserAureusOfferId), link, image, content type, title and duration.
 */
class TeaserStandardVerticalVideoModelMapper {

    fun map(recommendation: VideoRecommendation): SeldaToRecommendationModel =
        SeldaToRecommendationModel(
            aureusOfferId = recommendation.teaserAureusOfferId,
            href = recommendation.link.href,
            imageModel = recommendation.image,
            targetContentType = mapContentType(recommendation.targetContentKind),
            title = recommendation.title,
            videoDuration = recommendation.videoContent.videoDuration
        )

    private fun mapContentType(contentKind: ContentKind): SeldaToRecommendationModel.ContentType =
        when (contentKind) {
            ContentKind.LIVE_SCORE -> SeldaToRecommendationModel.ContentType.LIVE_SCORE
            ContentKind.RECIPE -> SeldaToRecommendationModel.ContentType.RECIPE
            ContentKind.STORY -> SeldaToRecommendationModel.ContentType.STORY
            ContentKind.VIDEO -> SeldaToRecommendationModel.ContentType.VIDEO
        }
}
