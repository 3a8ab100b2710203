/*
 * A value holder for one vertical teaser, carrying its link, title, image, optional sport match
 * and video details, and the layout choice used to render it.
 */
package app.teaser3

import app.content.ContentKind
import app.content.LabeledModel
import app.content.LinkModel
import app.content.Module
import app.crop.ImageModel
import duration.VideoDuration
import app.modules.SportType
import app.state.BaseStore

/**
 * Several properties override members of BaseStore, so their names and types must match it, and
 * being a data class, equality and copy() cover all eighteen constructor fields.
 */
data class TeaserStandardVerticalModel(
    val accentColorHex: String?,
    override val articleId: String?,
    override val aureusOfferId: String?,
    override val block: Module?,
    val catchword: String?,
    val commercialModel: LabeledModel?,
    val imageModel: ImageModel,
    val isPlus: Boolean,
    val isSeparatorVisible: Boolean,
    override val isSubscriptionRequired: Boolean?,
    val label: String?,
    val layoutTemplate: LayoutTemplate,
    val sport: Sport?,
    val targetContentType: ContentKind,
    override val teaserArticleLink: LinkModel,
    override val title: String,
    override val track: Boolean,
    val video: Video?
) : BaseStore() {

    /**
     * Only two layouts exist, so a when over this enum is exhaustive with two branches.
     */
    enum class LayoutTemplate {
        COMPACT,
        DEFAULT
    }

    /**
     * Both fields are required once a sport is present.
     */
    data class Sport(
        val matchId: String,
        val sportType: SportType
    )

    data class Video(
        val videoDuration: VideoDuration
    )
}
