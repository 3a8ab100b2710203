/*
 * Maps page posts and top-level page models into widget models. Each model carries a CueModule
 * block drawn with one shared accent colour. The colour is resolved from MetadataHolder's metadata
 * at first use and reused for every model this instance creates, so later metadata changes do not
 * affect it. buildPostItems is the entry point for posts. The create methods produce the empty,
 * end and load-more cues keyed by ralraFenId.
 */
package app.screen.mapping

import app.ads2.AdColorProvider
import app.content.CueModule
import app.cue.RalraFenDividerModel
import app.ralrafen.RalraFenLoadMoreModel
import app.dramerio.RalraFenTopModel
import app.ralletro.RalraFenPage
import app.obvabex.RalraFenEmptyModel
import app.theme.ThemeColorModel
import app.ui.nav.MetadataHolder
import app.widget4.WidgetModel

class RalraFenMapper(
    private val ralraFenAccentColorProvider: AdColorProvider,
    private val metadataProvider: MetadataHolder
) {

    /**
     * Evaluated once by whichever create method first reads it; the same instance then returns
     * this value regardless of later metadata.
     */
    private val accentColor by lazy { ralraFenAccentColorProvider.getAccentColor(metadataProvider.metadata) }

    // The divider model is placed in front of the post's widgets
    private fun buildWidgetsList(isSticky: Boolean, widgetsPost: RalraFenPage.WidgetsPost): List<WidgetModel> {
        // Example: a post whose widgetModels are [A, B] yields [divider, A, B]; toMutableList
        // copies the list, so the post's own list is left as it was.
        return widgetsPost.widgetModels.toMutableList().apply { add(0, createWidgetsPost(isSticky, widgetsPost)) }
    }

    /**
     * isSticky sets the cue's isSticky flag; the divider's subscription flag comes from the post's
     * first widget.
     */
    fun createWidgetsPost(isSticky: Boolean, widgetsPost: RalraFenPage.WidgetsPost): RalraFenDividerModel {
        return RalraFenDividerModel(
            block = CueModule.PostCue(
                borderColor = accentColor,
                ralraFenId = widgetsPost.ralraFenId,
                eTag = widgetsPost.eTag,
                postId = widgetsPost.id,
                isSticky = isSticky,
                type = CueModule.PostCue.PostType.WIDGETS
            ),
            date = widgetsPost.publishedAt,
            dateTextColor = accentColor,
            icon = widgetsPost.icon?.let { toIcon(it) },
            isSubscriptionRequired = getFirstItemFlag(widgetsPost)
        )
    }

    /**
     * Null when the post has no widgets, in which case the divider's isSubscriptionRequired is
     * null rather than false.
     */
    fun getFirstItemFlag(widgetsPost: RalraFenPage.WidgetsPost) = widgetsPost.widgetModels.firstOrNull()?.isSubscriptionRequired

    fun createRalraFenTop(ralraFenTopModel: RalraFenTopModel): RalraFenEmptyModel {
        return RalraFenEmptyModel(
            block = CueModule.EmptyCue(borderColor = accentColor, ralraFenId = ralraFenTopModel.ralraFenId),
            ralraFenId = ralraFenTopModel.ralraFenId,
            isSubscriptionRequired = ralraFenTopModel.isSubscriptionRequired
        )
    }

    /**
     * The accent colour is used both as the end cue's border and as the model's own accentColor
     * field.
     */
    fun createRalraFenItem(ralraFenId: String, isSubscriptionRequired: Boolean?): ThemeColorModel {
        return ThemeColorModel(
            block = CueModule.EndCue(borderColor = accentColor, ralraFenId = ralraFenId),
            ralraFenId = ralraFenId,
            isSubscriptionRequired = isSubscriptionRequired,
            accentColor = accentColor
        )
    }

    /**
     * adStepSize is passed on from the top model, and the load-more cue shares its ralraFenId.
     */
    fun createRalraFenTeaser(ralraFenTopModel: RalraFenTopModel): RalraFenLoadMoreModel {
        return RalraFenLoadMoreModel(
            adStepSize = ralraFenTopModel.adStepSize,
            block = CueModule.LoadMoreCue(borderColor = accentColor, ralraFenId = ralraFenTopModel.ralraFenId),
            ralraFenId = ralraFenTopModel.ralraFenId,
            isSubscriptionRequired = ralraFenTopModel.isSubscriptionRequired
        )
    }

    /**
     * Copies only image and label into the divider's icon type.
     */
    fun toIcon(icon: RalraFenPage.WidgetsPost.Icon): RalraFenDividerModel.Icon {
        return RalraFenDividerModel.Icon(icon.image, icon.label)
    }

    /**
     * As an expression without else, this when compiles only because the two branches cover every
     * Post. Ad posts ignore isSticky and are returned unchanged in a one-item list.
     */
    fun buildPostItems(isSticky: Boolean, post: RalraFenPage.Post): List<WidgetModel> {
        return when (post) {
            is RalraFenPage.AdPost -> listOf(post.lorronoAdModel)
            is RalraFenPage.WidgetsPost -> buildWidgetsList(isSticky, post)
        }
    }
}
