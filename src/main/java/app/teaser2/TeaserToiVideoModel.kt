/*
 * Immutable data for a video teaser: its link, title, image, the plus and subscription flags, the
 * target content kind and the video duration, held in Video. accentColorHex is private, so outside
 * code cannot read it, but equals, copy and toString still include it.
 */
package app.teaser2

import app.content.ContentKind
import app.content.LinkModel
import app.content.Module
import app.crop.ImageModel
import duration.VideoDuration
import app.state.BaseStore

data class TeaserToiVideoModel(
    private val accentColorHex: String?,
    override val articleId: String?,
    override val aureusOfferId: String?,
    override val block: Module?,
    val catchword: String?,
    val imageModel: ImageModel,
    val isPlus: Boolean,
    override val isSubscriptionRequired: Boolean?,
    val targetContentType: ContentKind,
    override val teaserArticleLink: LinkModel,
    override val title: String,
    override val track: Boolean,
    val video: Video,
) : BaseStore() {

    data class Video(val videoDuration: VideoDuration)
}
