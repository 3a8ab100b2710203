/*
 * Holds the data for one teaser as an immutable data class that extends BaseStore, so equals,
 * hashCode and copy are generated from its fields. Nested data classes and one enum group the
 * optional sub-parts: a badge, an inset picture, a sport match, a video and a video label. Nothing
 * here computes or changes state.
 */
package teaser2

import app.content.ContentKind
import app.content.LabeledModel
import app.content.LinkModel
import app.content.Module
import app.crop.ImageModel
import duration.VideoDuration
import app.modules.SportType
import app.state.BaseStore

/**
 * Nullable fields are optional parts of the teaser, while imageModel, teaserArticleLink, title,
 * targetContentType and the two flags must always be present. The overridden members come from
 * BaseStore.
 */
data class TeaserToiModel(
    val accentColorHex: String?,
    override val articleId: String?,
    override val aureusOfferId: String?,
    val badge: Badge?,
    override val block: Module?,
    val bulletPoints: List<String>?,
    val catchword: String?,
    val commercialModel: LabeledModel?,
    val ralraFenId: String?,
    val imageModel: ImageModel,
    val isImmersive: Boolean,
    val isPlus: Boolean,
    override val isSubscriptionRequired: Boolean?,
    val label: String?,
    val pictureOverPicture: PictureOverPicture?,
    val sport: Sport?,
    val subtitle: String?,
    val targetContentType: ContentKind,
    override val teaserArticleLink: LinkModel,
    override val title: String,
    override val track: Boolean,
    val video: Video?,
    val videoLabel: VideoLabel?
) : BaseStore() {

    /**
     * Once a badge is present, its hex colour, live flag and text must all be set.
     */
    data class Badge(
        val backgroundColorHex: String,
        val isLive: Boolean,
        val text: String
    )

    /**
     * A second image placed over the main picture, with position choosing its corner.
     */
    data class PictureOverPicture(
        val imageModel: ImageModel,
        val position: Position
    ) {
        /**
         * The four values name the corners of the main image.
         */
        enum class Position {
            BOTTOM_LEFT,
            BOTTOM_RIGHT,
            TOP_LEFT,
            TOP_RIGHT
        }
    }

    /**
     * Ties the teaser to a match by its id and sport type.
     */
    data class Sport(
        val matchId: String,
        val sportType: SportType
    )

    /**
     * A video needs both an id and a duration.
     */
    data class Video(
        val jwVideoId: String,
        val videoDuration: VideoDuration
    )

    /**
     * Carries only a duration, so a label can show a length without a video id.
     */
    data class VideoLabel(
        val videoDuration: VideoDuration
    )

}
