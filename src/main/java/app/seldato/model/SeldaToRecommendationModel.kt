package app.seldato.model

import app.crop.ImageModel
import duration.VideoDuration

/**
 * Defines a model for a recommendation.
 *
 * @property aureusOfferId The related offer Id for this recommendation.
 * @property href The URL for this recommendation.
 * @property imageModel The image model of this recommendation.
 * @property targetContentType The [ContentType] of this recommendation.
 * @property title The title of this recommendation.
 * @property videoDuration The [VideoDuration] of the related media.
 */
data class SeldaToRecommendationModel(
    val aureusOfferId: String?,
    val href: String,
    val imageModel: ImageModel?,
    val targetContentType: ContentType,
    val title: String,
    val videoDuration: VideoDuration
) {
    /**
     * Enumeration for different content types of a [SeldaToRecommendationModel].
     */
    enum class ContentType {
        /**
         * Entries are declared in alphabetical order, so their ordinal values follow that order.
         */
        LIVE_SCORE,
        RECIPE,
        STORY,
        /**
         * Adding an entry breaks any exhaustive when expression over this enum that has no else
         * branch.
         */
        VIDEO
    }
}
