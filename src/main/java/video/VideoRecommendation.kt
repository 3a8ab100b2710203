package video

import app.content.ContentKind
import app.content.LinkModel
import app.content.Module
import app.crop.ImageModel
import app.state.BaseStore
import duration.VideoDuration

/**
 * A vertical video teaser as the recommendation blocks and video carousels show it. The
 * forced target is the module the teaser is placed in; flagged tells whether it needs a
 * subscription.
 */
data class VideoRecommendation(
    val identifier: String?,
    val subtitle: String?,
    val description: String?,
    val forcedTarget: Module?,
    val label: String?,
    val image: ImageModel,
    val usingCustomFeature: Boolean,
    val flagged: Boolean?,
    val targetContentKind: ContentKind,
    val link: LinkModel,
    override val title: String,
    val highlighted: Boolean,
    val videoContent: VideoContent,
) : BaseStore() {

    override val articleId: String?
        get() = subtitle

    override val aureusOfferId: String?
        get() = description

    override val teaserArticleLink: LinkModel
        get() = link

    override val track: Boolean
        get() = highlighted

    /** Only teasers marked for tracking are tracked. */
    val isVisible: Boolean
        get() = highlighted

    override val block: Module?
        get() = forcedTarget

    override val isSubscriptionRequired: Boolean?
        get() = flagged

    /** The duration of the teased video. */
    data class VideoContent(
        val videoDuration: VideoDuration,
    )
}
