package video

import app.content.ContentKind
import app.content.LinkModel
import app.content.Module
import app.crop.ImageModel
import app.state.BaseStore
import duration.VideoDuration

/**
 * A vertical video teaser as the recommendation blocks and video carousels show it. The
 * forced target is the module the teaser is placed in.
 */
data class VideoRecommendation(
    val accentColorHex: String?,
    val teaserArticleId: String?,
    val teaserAureusOfferId: String?,
    val forcedTarget: Module?,
    val label: String?,
    val image: ImageModel,
    val isPlus: Boolean,
    val subscriptionRequired: Boolean?,
    val targetContentKind: ContentKind,
    val link: LinkModel,
    override val title: String,
    val isTracked: Boolean,
    val videoContent: VideoContent,
) : BaseStore() {

    override val articleId: String?
        get() = teaserArticleId

    override val aureusOfferId: String?
        get() = teaserAureusOfferId

    override val teaserArticleLink: LinkModel
        get() = link

    override val track: Boolean
        get() = isTracked

    /** Only teasers marked for tracking are tracked. */
    val isVisible: Boolean
        get() = isTracked

    override val block: Module?
        get() = forcedTarget

    override val isSubscriptionRequired: Boolean?
        get() = subscriptionRequired

    /** The duration of the teased video. */
    data class VideoContent(
        val videoDuration: VideoDuration,
    )
}
