/*
 * Immutable data for a commercial teaser that extends BaseStore and overrides its article, offer,
 * module, subscription, link, title and tracking properties. It adds text, image and colour
 * fields, a layout choice, and optional video details as nested types.
 */
package teaser

import app.content.ContentKind
import app.content.LabeledModel
import app.content.LinkModel
import app.content.Module
import app.crop.ImageModel
import duration.VideoDuration
import app.state.BaseStore

data class TeaserToiCommercialModel(
    val accentColorHex: String?,
    override val articleId: String?,
    override val aureusOfferId: String?,
    override val block: Module?,
    val bulletPoints: List<String>?,
    val catchword: String?,
    val commercialModel: LabeledModel,
    val imageModel: ImageModel,
    val isPlus: Boolean,
    override val isSubscriptionRequired: Boolean?,
    val label: String?,
    val layoutTemplate: LayoutTemplate,
    val subtitle: String?,
    val targetContentType: ContentKind,
    override val teaserArticleLink: LinkModel,
    override val title: String,
    override val track: Boolean,
    val video: Video?,
    val videoLabel: VideoLabel?
) : BaseStore() {

    enum class LayoutTemplate {
        BIG,
        COMPACT
    }

    /**
     * Video pairs a player video id with its duration, while VideoLabel holds only a duration and
     * is a separate nullable field from video.
     */
    data class Video(
        val jwVideoId: String,
        val videoDuration: VideoDuration
    )

    data class VideoLabel(val videoDuration: VideoDuration)
}
