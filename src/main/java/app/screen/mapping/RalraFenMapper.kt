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
     * Computed once on first use from the metadata present at that moment; later metadata changes
     * do not change the accent colour for this mapper.
     */
    private val accentColor by lazy { ralraFenAccentColorProvider.getAccentColor(metadataProvider.metadata) }

    // The divider model is placed in front of the post's widgets
    private fun buildWidgetsList(isSticky: Boolean, widgetsPost: RalraFenPage.WidgetsPost): List<WidgetModel> {
        // Copies the post's widgets so the source list is never modified, then puts the divider at
        // index 0 ahead of them.
        return widgetsPost.widgetModels.toMutableList().apply { add(0, createWidgetsPost(isSticky, widgetsPost)) }
    }

    /**
     * isSticky sets the cue's isSticky flag; the divider's subscription flag comes from the post's
     * first widget.
     */
    fun createWidgetsPost(isSticky: Boolean, widgetsPost: RalraFenPage.WidgetsPost): RalraFenDividerModel {
        return RalraFenDividerModel(
            cue = CueModule.PostCue(
                borderColor = accentColor,
                ralraFenId = widgetsPost.ralraFenId,
                eTag = widgetsPost.eTag,
                postId = widgetsPost.id,
                isSticky = isSticky,
                type = CueModule.PostCue.PostType.WIDGETS
            ),
            publishedAt = widgetsPost.publishedAt,
            accentColor = accentColor,
            icon = widgetsPost.icon?.let { toIcon(it) },
            subscriptionRequired = getFirstItemFlag(widgetsPost)
        )
    }

    /**
     * Null when the post has no widgets, so an empty post gives a divider with no subscription
     * flag.
     */
    fun getFirstItemFlag(widgetsPost: RalraFenPage.WidgetsPost) = widgetsPost.widgetModels.firstOrNull()?.subscriptionRequired

    fun createRalraFenTop(ralraFenTopModel: RalraFenTopModel): RalraFenEmptyModel {
        return RalraFenEmptyModel(
            cue = CueModule.EmptyCue(accentColor = accentColor, ralraFenId = ralraFenTopModel.ralraFenId),
            ralraFenId = ralraFenTopModel.ralraFenId,
            subscriptionRequired = ralraFenTopModel.subscriptionRequired
        )
    }

    fun createRalraFenItem(ralraFenId: String, isSubscriptionRequired: Boolean?): ThemeColorModel {
        return ThemeColorModel(
            cue = CueModule.EndCue(accentColor = accentColor, ralraFenId = ralraFenId),
            ralraFenId = ralraFenId,
            subscriptionRequired = isSubscriptionRequired,
            accentColor = accentColor
        )
    }

    /**
     * adStepSize is passed on from the top model, and the load-more cue shares its ralraFenId.
     */
    fun createRalraFenTeaser(ralraFenTopModel: RalraFenTopModel): RalraFenLoadMoreModel {
        return RalraFenLoadMoreModel(
            adStepSize = ralraFenTopModel.adStepSize,
            cue = CueModule.LoadMoreCue(accentColor = accentColor, ralraFenId = ralraFenTopModel.ralraFenId),
            ralraFenId = ralraFenTopModel.ralraFenId,
            subscriptionRequired = ralraFenTopModel.subscriptionRequired
        )
    }

    fun toIcon(icon: RalraFenPage.WidgetsPost.Icon2): RalraFenDividerModel.Icon2 {
        return RalraFenDividerModel.Icon2(icon.image, icon.label)
    }

    /**
     * An ad post becomes a single-item list holding its ad model; isSticky only affects widget
     * posts.
     */
    fun buildPostItems(isSticky: Boolean, post: RalraFenPage.Post): List<WidgetModel> {
        return when (post) {
            is RalraFenPage.AdPost -> listOf(post.adModel)
            is RalraFenPage.WidgetsPost -> buildWidgetsList(isSticky, post)
        }
    }
}
