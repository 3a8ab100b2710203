/*
 * Holds immutable data for a horizontal teaser: the link, title, tracking and subscription values
 * it overrides from BaseStore, plus optional image, sport and video parts. A null nested part
 * means that feature is absent, and an image carries a LEFT or RIGHT position.
 */
package teaser5

import app.content.ContentKind
import app.content.LabeledModel
import app.content.LinkModel
import app.content.Module
import app.crop.ImageModel
import app.modules.SportType
import app.modules.ThemeMode
import app.state.BaseStore
import duration.VideoDuration

data class TeaserStandardHorizontalModel(
    val accentColorHex: String?,
    override val articleId: String?,
    override val aureusOfferId: String?,
    override val block: Module?,
    val catchword: String?,
    val commercialModel: LabeledModel?,
    val image: Image?,
    val isActive: Boolean,
    val isPlus: Boolean,
    val isSeparatorVisible: Boolean,
    override val isSubscriptionRequired: Boolean?,
    val label: String?,
    val sport: Sport?,
    val style: ThemeMode,
    val targetContentType: ContentKind,
    override val teaserArticleLink: LinkModel,
    override val title: String,
    override val track: Boolean,
    val video: Video?,
) : BaseStore() {

    data class Image(
        val imageModel: ImageModel,
        val position: TeaserImagePosition,
    ) {
        enum class TeaserImagePosition {
            LEFT,
            RIGHT,
        }
    }

    /**
     * Pairs a match id with its sport type, the same two values a repository fetch of a sport
     * event takes.
     */
    data class Sport(
        val matchId: String,
        val sportType: SportType,
    )

    data class Video(
        val videoDuration: VideoDuration,
    )
}
