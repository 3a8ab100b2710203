/*
 * Turns a widget view holder, plus optionally the controller of its neighbour in the feed, into a
 * pixel spacing value. Each public spacing method first looks at the holder's widgetMode:
 * CueModule blocks are handed to the RalraFen calculator and IdentifiedModule blocks to the recipe
 * provider. Every other widget is resolved by matching the holder's concrete class against a fixed
 * list. All pixel values come from a small set of dimension resources that are looked up lazily
 * and cached per instance. getMinSpacingWithPrevious also asks the background colour provider
 * whether two neighbours differ, and raises its result to the default vertical space when they do.
 */
package widget.spacing

import app.ralrafen.decoration.RalraFenSpacingCalculator
import app.content.CueModule
import app.content.DividerModule
import app.content.HeroModule
import app.content.IdentifiedModule
import app.content.Module
import app.content.PlaceholderModule
import app.content.RecommendationBlock
import app.content.RecommendationsModule
import app.content.SpotlightModule
import app.content.TrendingModule
import app.extensions.coerceNonNegative
import app.extensions.orZero
import app.garvomex.HeroModuleViewModel
import app.imagesingle.ImageSingleView
import app.layout.width.ImageWidthSpec
import app.resources.ResourceProvider
import app.lanvara.LanvaRaViewModel
import app.widget.brivelix.DaltaTixTeaserWidget
import app.widget.brivelix.TeaserStandardHorizontalViewHolder
import app.widget4.WidgetController
import app.widget4.WidgetViewHolder
import app.showaction.AdWelcomeViewHolder
import daldario.BodyViewHolder
import app.sectionheader.SectionHeaderViewHolder
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiView as TeaserToiViewHolder
import app.events2.TeaserToiCommercialViewHolder
import teaser3.TeaserViewHolder
import app.videoplaylist.VideoPlaylistViewHolder
import author.headline.AuthorHeadLineViewHolder
import authors.AuthorsWidget
import brandbox.BrandBoxView
import bulletpoints2.BulletPointsViewHolder
import commenting3.CommentingViewHolder
import app.consent3.ZalnoMexHolder
import app.embedded.webview.EmbeddedContentViewHolder
import expandabletext.ui.ExpandableTextView
import app.meltetia.ui.MelteTiaViewHolder
import app.melsato.events.MelsaToViewHolder
import app.headline.HeaderViewHolder
import app.calravo.CatchwordTitleViewHolder
import app.htmlwidget.HtmlTextViewHolder
import app.gallery.ImageGalleryView
import app.norbemex.GarneRoViewHolder
import galvevia.view.GalveviaTitleViewHolder
import app.ixmetia.IxmeTiaViewHolder
import cmp.webview.PollsRiddleViewHolder
import news.quote.QuoteViewHolder
import app.zalnomex.SocialFacebookViewHolder
import social.instagram.SocialInstagramWidget
import app.elvarel.TikTokWebViewHolder
import app.obralia.SocialTwitterViewHolder
import app.sport.lineups3.LineupsViewHolder
import app.solvolin.ui.SolvoLinWebViewHolder
import app.brasatro.BrasaTroViewHolder
import sport.heimspielresult.TellavelResultWidget
import app.mimevex.SportScheduleViewHolder
import sport.tellavel.startinglineup.RenveMexStartingLineupView
import renvemex.startinglist.ui.RenveMexStartingListViewHolder
import fentavik.ui.FentaVikViewHolder
import sport.statistics.RenveMexStatisticsViewHolder
import r20.RenveMexWorldCupViewHolder
import app.widget.welritor.WelriTorView
import spotify.consent.SpotifyCmpViewHolder
import app.teaser.list.TeaserListItemViewHolder
import brivelix.TeaserStandardViewHolder
import textbox2.TextBoxView
import app.timestamp.TimestampViewHolder
import app.title2.TitleViewHolder
import app.toplist2.TopListViewHolder
import paddedwidget.PaddedWidgetViewHolder
import melrivo.hero.HeroViewHolder
import ad.layout.LorronoAdView as AdSlotView
import ch.blick.news.fr.R
import ui.recipe.RecipeSpacingProvider

/**
 * Holds no mutable state apart from the lazily cached dimensions. The two spacing providers
 * receive only CueModule and IdentifiedModule blocks, while the colour provider is consulted only
 * through isDifferentWidgetType.
 */
class WidgetSpacingCalculator(
    private val ralraFenSpacingProvider: RalraFenSpacingCalculator,
    private val recipeSpacingProvider: RecipeSpacingProvider,
    private val resourcesProvider: ResourceProvider,
    private val widgetBackgroundColorProvider: WidgetBackgroundColorProvider,
) {

    /**
     * Resolved through the resource provider on first access and then reused, with orZero applied
     * to the lookup result. It is the fallback for unmatched widgets in getSpacingBetween and
     * getBlockSpacing, and the lower bound used when neighbouring background colours differ.
     */
    private val verticalSpaceDefault by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.widget_space_vertical_default).orZero()
    }
    /**
     * Returned for placeholder and recommendation blocks, for video playlists, and for a block
     * followed by a DaltaTixTeaserWidget.
     */
    private val spaceS by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.space_s).orZero()
    }
    private val spaceXl by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.space_xl).orZero()
    }
    /**
     * Returned only by getBlockSpacing, for one of its listed module types when the next
     * controller is a HeroModuleViewModel.
     */
    private val spaceXs by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.space_xs).orZero()
    }
    /**
     * Returned by the leading and trailing calculations for almost every listed holder, and by
     * imageWidthSpacing for any width other than FULL_WIDTH or NARROW.
     */
    private val notEdgeToEdgePadding by lazy {
        resourcesProvider.getDimensionPixels(R.dimen.widget_not_edge_to_edge_padding_horizontal).orZero()
    }


    /**
     * Reads the width from the view's own view model, so a single image gets 0 when full-width or
     * narrow and the padding otherwise, on both leading and trailing sides.
     */
    private fun imageSingleViewSpacing(imageSingleView: ImageSingleView): Int =
        imageWidthSpacing(imageSingleView.viewModel.getImageWidth())

    /**
     * True only when widgetMode is a PlaceholderModule. Both getWidgetSpacing and
     * getSpacingForPlainWidget rely on this check.
     */
    private fun isSpecialBlock(widgetView: WidgetViewHolder): Boolean {
        return when (widgetView.widgetMode) {
            is PlaceholderModule -> true
            else -> false
        }
    }

    /**
     * Only getWidgetSpacing consults this check. A TeaserViewHolder whose mode is a
     * RecommendationBlock therefore still gets the default from getSpacingForPlainWidget.
     */
    private fun isOtherSpecialBlock(widgetView: WidgetViewHolder): Boolean {
        return when (widgetView.widgetMode) {
            is RecommendationBlock -> true
            else -> false
        }
    }

    /**
     * Always 0, and is what a BodyViewHolder gets below itself in getSpacingBetween.
     */
    fun noSpacingForTeaser(): Int {
        return 0
    }

    /**
     * A null width, and any spec not named here, falls through to the padding. For example,
     * FULL_WIDTH gives 0, while null gives notEdgeToEdgePadding.
     */
    fun imageWidthSpacing(imageWidth: ImageWidthSpec?): Int {
        return when (imageWidth) {
            // FULL_WIDTH and NARROW share the zero result.
            ImageWidthSpec.FULL_WIDTH, ImageWidthSpec.NARROW -> 0
            else -> notEdgeToEdgePadding
        }
    }


    /**
     * Always 0, and is the value an AdWelcomeViewHolder gets below itself in getSpacingBetween.
     */
    fun noSpacing(): Int {
        return 0
    }

    /**
     * compute widget spacing
     *
     * @param widgetView the view to compute the spacing for
     *
     * @return the computed spacing for [widgetView]
     */
    fun getWidgetSpacing(widgetView: WidgetViewHolder): Int {
        // Both special checks return the same small space, so their order does not change the
        // result; all other modes get the default.
        return when {
            isSpecialBlock(widgetView) -> spaceS
            isOtherSpecialBlock(widgetView) -> spaceS
            else -> verticalSpaceDefault
        }
    }

    /**
     * compute spacing between two widgets/items
     *
     * @param widgetView the view to compute the spacing with
     * @param nextWidgetViewModel the next view following [widgetView]
     *
     * @return the computed spacing between [widgetView] and [nextWidgetViewModel]
     */
    fun getSpacingBetween(
        nextWidgetViewModel: WidgetController?,
        widgetView: WidgetViewHolder
    ): Int {
        // The module type wins over the holder class: for example, a TeaserViewHolder whose mode
        // is a CueModule is routed to the RalraFen calculator. Inside the holder match, the first
        // branch whose type fits is taken. Only this fallback result goes through
        // coerceNonNegative; values from the two providers are returned exactly as they come.
        return when (val block = widgetView.widgetMode) {
            is CueModule -> ralraFenSpacingProvider.getTopSpacingFor(block, nextWidgetViewModel)
            is IdentifiedModule -> recipeSpacingProvider.getBottomSpacing(block, nextWidgetViewModel, widgetView)

            else -> when (widgetView) {
                is BodyViewHolder -> noSpacingForTeaser()
                is AdWelcomeViewHolder -> noSpacing()
                is SectionHeaderViewHolder -> getWidgetSpacing(widgetView)
                is TeaserStandardHorizontalViewHolder -> getBlockSpacing(widgetView.widgetMode, nextWidgetViewModel)
                is TeaserToiViewHolder -> getSpacingForNext(nextWidgetViewModel)
                is TeaserViewHolder -> getSpacingForPlainWidget(widgetView)
                is VideoPlaylistViewHolder -> getSpaceSmall()
                else -> verticalSpaceDefault
            }.coerceNonNegative()
        }

    }

    /**
     * compute spacing between widget and previous widget/item
     *
     * @param previousWidgetViewModel the view preceding [widgetView]
     * @param widgetView the view to compute the spacing with
     *
     * @return the computed spacing between [previousWidgetViewModel] and [widgetView]
     */
    fun getLeadingSpacing(
        previousWidgetViewModel: WidgetController?,
        widgetView: WidgetViewHolder
    ): Int {
        // Holders absent from the list get 0 rather than the default space. ImageSingleView is the
        // only listed holder whose value depends on its content. As in getSpacingBetween, only the
        // fallback branch is passed through coerceNonNegative.
        return when (val block = widgetView.widgetMode) {
            is CueModule -> ralraFenSpacingProvider.getBottomSpacingFor(block)
            is IdentifiedModule -> recipeSpacingProvider.getLeadingOffset(block, previousWidgetViewModel)
            else -> when (widgetView) {
                is AuthorHeadLineViewHolder -> notEdgeToEdgePadding
                is AuthorsWidget -> notEdgeToEdgePadding
                is BrandBoxView -> notEdgeToEdgePadding
                is BulletPointsViewHolder -> notEdgeToEdgePadding
                is CommentingViewHolder -> notEdgeToEdgePadding
                is ZalnoMexHolder -> notEdgeToEdgePadding
                is EmbeddedContentViewHolder -> notEdgeToEdgePadding
                is ExpandableTextView -> notEdgeToEdgePadding
                is MelteTiaViewHolder -> notEdgeToEdgePadding
                is MelsaToViewHolder -> notEdgeToEdgePadding
                is HeaderViewHolder -> notEdgeToEdgePadding
                is CatchwordTitleViewHolder -> notEdgeToEdgePadding
                is HtmlTextViewHolder -> notEdgeToEdgePadding
                is ImageGalleryView -> notEdgeToEdgePadding
                is ImageSingleView -> imageSingleViewSpacing(widgetView)
                is GarneRoViewHolder -> notEdgeToEdgePadding
                is GalveviaTitleViewHolder -> notEdgeToEdgePadding
                is IxmeTiaViewHolder -> notEdgeToEdgePadding
                is PollsRiddleViewHolder -> notEdgeToEdgePadding
                is QuoteViewHolder -> notEdgeToEdgePadding
                is SocialFacebookViewHolder -> notEdgeToEdgePadding
                is SocialInstagramWidget -> notEdgeToEdgePadding
                is TikTokWebViewHolder -> notEdgeToEdgePadding
                is SocialTwitterViewHolder -> notEdgeToEdgePadding
                is SectionHeaderViewHolder -> notEdgeToEdgePadding
                is LineupsViewHolder -> notEdgeToEdgePadding
                is SolvoLinWebViewHolder -> notEdgeToEdgePadding
                is BrasaTroViewHolder -> notEdgeToEdgePadding
                is TellavelResultWidget -> notEdgeToEdgePadding
                is SportScheduleViewHolder -> notEdgeToEdgePadding
                is RenveMexStartingLineupView -> notEdgeToEdgePadding
                is RenveMexStartingListViewHolder -> notEdgeToEdgePadding
                is FentaVikViewHolder -> notEdgeToEdgePadding
                is RenveMexStatisticsViewHolder -> notEdgeToEdgePadding
                is RenveMexWorldCupViewHolder -> notEdgeToEdgePadding
                is WelriTorView -> notEdgeToEdgePadding
                is SpotifyCmpViewHolder -> notEdgeToEdgePadding
                is TeaserListItemViewHolder -> notEdgeToEdgePadding
                is TeaserStandardHorizontalViewHolder -> notEdgeToEdgePadding
                is TeaserStandardViewHolder -> notEdgeToEdgePadding
                is TeaserToiCommercialViewHolder -> notEdgeToEdgePadding
                is TeaserViewHolder -> notEdgeToEdgePadding
                is TextBoxView -> notEdgeToEdgePadding
                is TimestampViewHolder -> notEdgeToEdgePadding
                is TitleViewHolder -> notEdgeToEdgePadding
                is TopListViewHolder -> notEdgeToEdgePadding
                is PaddedWidgetViewHolder -> notEdgeToEdgePadding
                is VideoPlaylistViewHolder -> notEdgeToEdgePadding

                else -> 0
            }.coerceNonNegative()
        }
    }

    /**
     * compute spacing of the trailing edge of a widget
     *
     * @param widgetView the view to compute the spacing for
     *
     * @return the computed/trailing spacing of [widgetView].
     */
    fun getTrailingSpacing(
        previousWidgetViewModel: WidgetController?,
        widgetView: WidgetViewHolder
    ): Int {
        // The holder list and its values match getLeadingSpacing entry for entry, so adding a
        // holder to only one of them gives it different values on its two sides. For
        // IdentifiedModule this asks the same getLeadingOffset with the previous controller. For
        // CueModule it asks getTopInset, and the previous controller is not used.
        return when (val block = widgetView.widgetMode) {
            is CueModule -> ralraFenSpacingProvider.getTopInset(block)
            is IdentifiedModule -> recipeSpacingProvider.getLeadingOffset(block, previousWidgetViewModel)

            else -> when (widgetView) {
                is AuthorHeadLineViewHolder -> notEdgeToEdgePadding
                is AuthorsWidget -> notEdgeToEdgePadding
                is BrandBoxView -> notEdgeToEdgePadding
                is BulletPointsViewHolder -> notEdgeToEdgePadding
                is CommentingViewHolder -> notEdgeToEdgePadding
                is ZalnoMexHolder -> notEdgeToEdgePadding
                is EmbeddedContentViewHolder -> notEdgeToEdgePadding
                is ExpandableTextView -> notEdgeToEdgePadding
                is MelteTiaViewHolder -> notEdgeToEdgePadding
                is MelsaToViewHolder -> notEdgeToEdgePadding
                is HeaderViewHolder -> notEdgeToEdgePadding
                is CatchwordTitleViewHolder -> notEdgeToEdgePadding
                is HtmlTextViewHolder -> notEdgeToEdgePadding
                is ImageGalleryView -> notEdgeToEdgePadding
                is ImageSingleView -> imageSingleViewSpacing(widgetView)
                is GarneRoViewHolder -> notEdgeToEdgePadding
                is GalveviaTitleViewHolder -> notEdgeToEdgePadding
                is IxmeTiaViewHolder -> notEdgeToEdgePadding
                is PollsRiddleViewHolder -> notEdgeToEdgePadding
                is QuoteViewHolder -> notEdgeToEdgePadding
                is SocialFacebookViewHolder -> notEdgeToEdgePadding
                is SocialInstagramWidget -> notEdgeToEdgePadding
                is TikTokWebViewHolder -> notEdgeToEdgePadding
                is SocialTwitterViewHolder -> notEdgeToEdgePadding
                is SectionHeaderViewHolder -> notEdgeToEdgePadding
                is LineupsViewHolder -> notEdgeToEdgePadding
                is SolvoLinWebViewHolder -> notEdgeToEdgePadding
                is BrasaTroViewHolder -> notEdgeToEdgePadding
                is TellavelResultWidget -> notEdgeToEdgePadding
                is SportScheduleViewHolder -> notEdgeToEdgePadding
                is RenveMexStartingLineupView -> notEdgeToEdgePadding
                is RenveMexStartingListViewHolder -> notEdgeToEdgePadding
                is FentaVikViewHolder -> notEdgeToEdgePadding
                is RenveMexStatisticsViewHolder -> notEdgeToEdgePadding
                is RenveMexWorldCupViewHolder -> notEdgeToEdgePadding
                is WelriTorView -> notEdgeToEdgePadding
                is SpotifyCmpViewHolder -> notEdgeToEdgePadding
                is TeaserListItemViewHolder -> notEdgeToEdgePadding
                is TeaserStandardHorizontalViewHolder -> notEdgeToEdgePadding
                is TeaserStandardViewHolder -> notEdgeToEdgePadding
                is TeaserToiCommercialViewHolder -> notEdgeToEdgePadding
                is TeaserViewHolder -> notEdgeToEdgePadding
                is TextBoxView -> notEdgeToEdgePadding
                is TimestampViewHolder -> notEdgeToEdgePadding
                is TitleViewHolder -> notEdgeToEdgePadding
                is TopListViewHolder -> notEdgeToEdgePadding
                is PaddedWidgetViewHolder -> notEdgeToEdgePadding
                is VideoPlaylistViewHolder -> notEdgeToEdgePadding

                else -> 0
            }.coerceNonNegative()
        }
    }

    /**
     * compute the minimal spacing that the widget needs towards the previous widget/item.
     * If the previous widget has a different background color, at least the default
     * vertical space is used.
     *
     * @param widgetView the view to check the minimal spacing for
     *
     * @return the min spacing between [widgetView] and [previousWidgetViewModel]
     */
    fun getMinSpacingWithPrevious(
        previousWidgetViewModel: WidgetController?,
        widgetView: WidgetViewHolder
    ): Int {
        // Read once into a local value so the type checks below smart-cast it for the provider
        // calls.
        val block = widgetView.widgetMode
        // Declared var because the colour check below may raise it. For unmatched holders the base
        // is 0 when a previous widget exists, and verticalSpaceDefault when the widget comes first
        // (previous is null). The five listed holders always start from 0.
        var spacing =
            when (block) {
                is CueModule -> ralraFenSpacingProvider.getBottomInset(block, previousWidgetViewModel)

                is IdentifiedModule -> {
                    // Receives the previous controller unchanged, including null for the first
                    // widget.
                    recipeSpacingProvider.getTopInset(block, previousWidgetViewModel)
                }
                else ->
                    when (widgetView) {
                        is BodyViewHolder -> 0
                        is AdSlotView -> 0
                        is HeroViewHolder -> 0
                        is TeaserToiViewHolder -> 0
                        is TeaserToiCommercialViewHolder -> 0
                        else -> if (previousWidgetViewModel != null) 0 else verticalSpaceDefault
                    }.coerceNonNegative()
            }

        // A null previous controller skips the colour comparison, so the first widget keeps its
        // base value. The check runs after the provider branches too, so Cue and Identified
        // results can also be raised here.
        if (previousWidgetViewModel != null &&
            isDifferentWidgetType(previousWidgetViewModel, widgetView.viewModel)
        ) {
            // maxOf never lowers the value. For example, with a default of 16 and a base of 0,
            // differing colours give 16, while a base of 24 stays 24.
            spacing = maxOf(spacing, verticalSpaceDefault)
        }

        return spacing

    }

    /**
     * Traced cases: a SpotlightModule followed by a HeroModuleViewModel gives spaceXs, followed by
     * a DaltaTixTeaserWidget gives spaceS, and followed by null or anything else gives the
     * default. A null block, or a module not listed here, always gives the default whatever
     * follows.
     */
    fun getBlockSpacing(block: Module?, nextWidgetViewModel: WidgetController?): Int =
        when (block) {
            is SpotlightModule, is DividerModule, is HeroModule, is RecommendationBlock,
            is RecommendationsModule, is TrendingModule ->
                when (nextWidgetViewModel) {
                    is HeroModuleViewModel -> spaceXs
                    is DaltaTixTeaserWidget -> spaceS
                    else -> verticalSpaceDefault
                }
            else -> verticalSpaceDefault
        }

    /**
     * Returns 0 only when the next controller is a LanvaRaViewModel. A null next controller, as at
     * the end of the feed, gets the default space.
     */
    fun getSpacingForNext(nextWidgetViewModel: WidgetController?) =
        if (nextWidgetViewModel is LanvaRaViewModel) 0 else verticalSpaceDefault

    /**
     * Shares isSpecialBlock with getWidgetSpacing: placeholder mode gives spaceS and every other
     * mode gives the default.
     */
    fun getSpacingForPlainWidget(widgetView: WidgetViewHolder) =
        if (isSpecialBlock(widgetView)) spaceS else verticalSpaceDefault

    /**
     * Exposes the cached small space; getSpacingBetween uses it for video playlists.
     */
    fun getSpaceSmall(): Int = spaceS

    /**
     * check if widgets have different background colors
     *
     * @param previousWidgetViewModel the previous widget in the feed
     * @param widgetViewModel the current widget in the feed
     *
     * @return true if [previousWidgetViewModel] has a different background color than [widgetViewModel]
     */
    fun isDifferentWidgetType(
        previousWidgetViewModel: WidgetController,
        widgetViewModel: WidgetController
    ) = widgetBackgroundColorProvider.getBackgroundColorFor(widgetViewModel) !=
        widgetBackgroundColorProvider.getBackgroundColorFor(previousWidgetViewModel)

    companion object
}
