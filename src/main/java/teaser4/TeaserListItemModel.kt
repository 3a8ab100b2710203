/*
 * Immutable data for one teaser list entry. It extends BaseStore and overrides the shared article,
 * offer, title, link and tracking properties. Data-class equality and copy cover every constructor
 * field, so two entries are equal only if all of them match.
 */
package teaser4

import app.content.ContentKind
import app.content.LabeledModel
import app.content.LinkModel
import app.content.Module
import app.crop.ImageModel
import app.modules.SportType
import app.state.BaseStore
import duration.VideoDuration
import java.util.Date

/**
 * Only isPlus, targetContentType, teaserArticleLink and title are non-null; every other field may
 * be absent.
 */
public data class TeaserListItemModel(
    val accentColorHex: String?,
    public override val articleId: String?,
    val articleType: String?,
    public override val aureusOfferId: String?,
    public override val block: Module?,
    val catchword: String?,
    val commercialModel: LabeledModel?,
    val image: ImageModel?,
    val isPlus: Boolean,
    public override val isSubscriptionRequired: Boolean?,
    val label: String?,
    val lastModifiedDate: Date?,
    val sport: Sport?,
    val targetContentType: ContentKind,
    public override val teaserArticleLink: LinkModel,
    public override val title: String,
    public override val track: Boolean?,
    val video: Video?,
) : BaseStore() {

    /**
     * Set only for sport teasers; it holds the match id and the kind of sport.
     */
    public data class Sport(
        public val matchId: String,
        public val sportType: SportType,
    )

    /**
     * Set only for video teasers; it holds the video's duration.
     */
    public data class Video(
        public val videoDuration: VideoDuration,
    )
}
