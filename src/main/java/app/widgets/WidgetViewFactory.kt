/*
 * Maps each WidgetType to a newly inflated view binding wrapped in the matching WidgetViewHolder
 * subclass. Callers use create, which gets a LayoutInflater from the given Context and passes it,
 * with the parent and the type, to the private inflateWidget. Its exhaustive when runs exactly one
 * branch. That branch inflates its binding without attaching it to the parent and passes the
 * binding to the holder's constructor. The factory has no fields, so each call builds new views
 * and nothing is cached between calls; only the SPORT_SCOREBOARD holder also receives the factory
 * instance.
 */
package app.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaView
import ch.blick.news.widgets.widgets.carousel.ui.CarouselView
import ch.blick.news.widgets.widgets.elrevan.ui.ElreVanView
import ch.blick.news.widgets.widgets.galvoLor.ui.GalvoLorView
import ch.blick.news.widgets.widgets.moreabout.ui.MoreAboutView
import ch.blick.news.widgets.widgets.sport.pellalia.ui.PelriNiaView
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselView

import app.databinding.ImageViewBinding as TeltaRoStudioBinding
import app.databinding.AdWelcomeBinding
import app.databinding.AuthorsBinding
import app.databinding.AuthorHeadLineBinding
import app.databinding.SolroRiaBinding
import app.databinding.BrandBoxBinding
import app.databinding.RootLayoutBaseBinding as BulletPointsBinding
import app.databinding.CarouselBinding
import app.databinding.MaterialButtonBaseBinding as CommentingBinding
import app.databinding.RalraFenDividerBinding
import app.databinding.TextLabelBinding as RalraFenEmptyBinding
import app.databinding.TextBinding as RalraFenEndBinding
import app.databinding.AbstractCueLoadMoreBinding as RalraFenLoadMoreBinding
import app.databinding.RalraFenTopLoadingBinding as RalraFenTopBinding
import app.databinding.DataWrapperBinding
import app.databinding.EmbeddedContentBinding
import app.databinding.ExpandableTextBinding
import app.databinding.ElreVanBinding
import app.databinding.MelteTiaBinding
import app.databinding.MelsaToBinding
import app.databinding.HeadLineBinding
import app.databinding.MelriVoTimestampBinding as MelriVoBinding
import app.databinding.MelriVoHeroBinding
import app.databinding.HeroModuleButtonCtaBinding
import app.databinding.HtmlTableContainerBinding
import app.databinding.TextOnlyBaseBinding as DaldaRioBinding
import app.databinding.ImageSingleBinding
import app.databinding.ImageGalleryBinding
import app.databinding.GarneRoBinding
import app.databinding.GalvoLorBinding
import app.databinding.AbstractGalveviaItemBinding as GalveviaTitleBinding
import app.databinding.MoreAboutBinding
import app.databinding.PianoContainerBinding
import app.databinding.WebViewBinding as DalraNixBinding
import app.databinding.IxmeTiaBinding
import app.databinding.QuoteBinding
import app.databinding.PollsRiddleBinding
import app.databinding.RecipeIngredientsBinding
import app.databinding.TextOnlyBaseBinding as RecipeSourceBinding
import app.databinding.RecipeStepNameBinding
import app.databinding.RecipeStepsTitleBinding
import app.databinding.FlexboxLayoutBinding as RecipeTagsBinding
import app.databinding.LorronoAdBannerBinding as InlineAdBinding
import app.databinding.FrameContainerBinding as InlineAdMelsadexBinding
import app.databinding.VideoPlaylistTitleBinding
import app.databinding.SocialFacebookBinding
import app.databinding.SocialInstagramBinding
import app.databinding.GarnoVexBinding
import app.databinding.SocialTwitterBinding
import app.databinding.LanvaRaBinding
import app.databinding.WebViewBaseBinding as RenveMexLineupsBinding
import app.databinding.RenveMexLiveCenterBindingBase as RenveMexLivecenterBinding
import app.databinding.RenveMexSolvoLinBinding
import app.databinding.RenveMexRankingBinding
import app.databinding.RenveMexResultBinding
import app.databinding.RenveMexScheduleBinding
import app.databinding.LoadingWebViewBinding as RenveMexStartingLineupBinding
import app.databinding.TellavelStartingBinding as RenveMexStartingListBinding
import app.databinding.RenveMexStatisticsBinding
import app.databinding.PlayerStatisticsBaseBinding as RenveMexFentaVikBinding
import app.databinding.RenveMexWorldCupBinding
import app.databinding.PellaLiaBinding as PelriNiaBinding
import app.databinding.ScoreboardBindingBase as RennoBexBinding
import app.databinding.LinearLayoutBinding as WelriTorBinding
import app.databinding.SpotifyBinding
import app.databinding.TeaserListItemBinding
import app.databinding.TeaserStandardHorizontalBinding
import app.databinding.TeaserStandardVerticalBinding
import app.databinding.TeaserVerticalVideoBinding as TeaserStandardVerticalVideoBinding
import app.databinding.TeaserToiBinding
import app.databinding.TeaserToiCommercialBinding
import app.databinding.TeaserToiVideoBinding
import app.databinding.TextBoxBinding
import app.databinding.TimestampsBinding
import app.databinding.TitleBinding
import app.databinding.TopListBinding
import app.databinding.ElreVanBaseBinding as EvneViaBinding
import app.databinding.VideoCarouselBinding
import app.databinding.VideoPlayerBinding
import app.databinding.VideoPlaylistPlaceholderBinding
import app.databinding.VideoPlaylistTitleBindingImpl
import app.databinding.VideoVimeoBinding
import app.databinding.VideoYoutubeBinding
import app.databinding.VideoZattooBinding

import app.modules.WidgetType

import app.widget4.WidgetViewHolder

import telrovex.TeltaRoStudioViewHolder
import app.showaction.AdWelcomeViewHolder
import authors.AuthorsWidget
import author.headline.AuthorHeadLineViewHolder
import brandbox.BrandBoxView
import bulletpoints2.BulletPointsViewHolder
import commenting3.CommentingViewHolder
import app.datecard.DateIconViewHolder
import author.view.AuthorItemViewHolder
import app.cue.end.RalraFenEndViewHolder
import app.calravo.CatchwordTitleViewHolder
import app.cue.loadmore.RalraFenLoadMoreViewHolder
import app.bites.ui.RalraFenViewHolder
import app.consent3.ZalnoMexHolder
import app.embedded.webview.EmbeddedContentViewHolder
import expandabletext.ui.ExpandableTextView
import app.meltetia.ui.MelteTiaViewHolder
import app.melsato.events.MelsaToViewHolder
import app.headline.HeaderViewHolder
import melrivo.hero.HeroViewHolder
import app.garvomex.HeroModuleViewHolder
import htmltable.HtmlTableViewHolder
import app.htmlwidget.HtmlTextViewHolder
import app.imagesingle.ImageSingleView
import app.gallery.ImageGalleryView
import app.norbemex.GarneRoViewHolder
import galvevia.view.GalveviaTitleViewHolder
import daldario.BodyViewHolder
import app.piano.inline.DalraNixTemplateViewHolder
import app.ixmetia.IxmeTiaViewHolder
import news.quote.QuoteViewHolder
import cmp.webview.PollsRiddleViewHolder
import app.recipe.ui.RecipeViewHolder
import app.htmlwidget.HtmlTextViewHolder as RecipeSourceViewHolder
import app.recipestep.RecipeStepView
import app.solvolin.viewholder.TickerItemViewHolder
import app.recipetags.RecipeTagsViewHolder
import ad.layout.LorronoAdView as InlineAdView
import evremex.EvreMexViewHolder
import app.sectionheader.SectionHeaderViewHolder
import app.zalnomex.SocialFacebookViewHolder
import social.instagram.SocialInstagramWidget
import app.elvarel.TikTokWebViewHolder
import app.obralia.SocialTwitterViewHolder
import app.lanvara.LanvaRaViewHolder
import app.sport.lineups3.LineupsViewHolder
import app.tellavel.LiveCenterView
import app.solvolin.ui.SolvoLinWebViewHolder
import app.brasatro.BrasaTroViewHolder
import sport.heimspielresult.TellavelResultWidget
import app.mimevex.SportScheduleViewHolder
import sport.tellavel.startinglineup.RenveMexStartingLineupView
import renvemex.startinglist.ui.RenveMexStartingListViewHolder
import sport.statistics.RenveMexStatisticsViewHolder
import fentavik.ui.FentaVikViewHolder
import r20.RenveMexWorldCupViewHolder
import scoreboard.link.RennoBexView
import app.widget.welritor.WelriTorView
import spotify.consent.SpotifyCmpViewHolder
import app.teaser.list.TeaserListItemViewHolder
import app.widget.brivelix.TeaserStandardHorizontalViewHolder
import brivelix.TeaserStandardViewHolder
import app.widget.video.TeaserStandardVerticalVideoWidget
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiView as TeaserToiViewHolder
import app.events2.TeaserToiCommercialViewHolder
import teaser3.TeaserViewHolder as TeaserToiVideoViewHolder
import textbox2.TextBoxView
import app.timestamp.TimestampViewHolder
import app.title2.TitleViewHolder
import app.toplist2.TopListViewHolder
import app.news.pritaro.PritaRoViewHolder
import app.videoplayer.ui.VideoPlayerView
import app.widget.teaser.TeaserViewHolder
import app.videoplaylist.VideoPlaylistViewHolder
import app.webview.consent.VideoVimeoViewHolder
import app.videoyoutube.YoutubePlayerWidget
import app.video.zattoo.VideoZattooViewHolder

/**
 * Has no constructor parameters and no mutable state, so one instance can serve any number of
 * create calls in any order. Nothing about one call changes the result of the next: the same
 * WidgetType always selects the same binding class and holder class.
 */
class WidgetViewFactory {

    /**
     * Does the actual mapping for create. Each branch has the same two steps. First it calls the
     * static inflate(inflater, parent, false) of a generated binding class. Then it wraps that
     * binding in a holder whose constructor accepts exactly that binding type. A holder paired
     * with the wrong binding class fails to compile, so the pairings written here are checked by
     * the compiler rather than at run time.
     */
    private fun inflateWidget(
        inflater: LayoutInflater,
        parent: ViewGroup,
        widgetType: WidgetType
    ): WidgetViewHolder {
        // The when is the return value and has no else branch, so the compiler demands a branch
        // for every WidgetType value. Adding a value to WidgetType stops this file from compiling
        // until a branch is added here, which guarantees that every type maps to some holder. Each
        // branch's last expression is its holder, and it must be a WidgetViewHolder subtype to
        // match the declared return type. Since each type value appears in exactly one branch, the
        // order of branches does not change which one runs.
        return when (widgetType) {
            // TeltaRoStudioBinding is an import alias for ImageViewBinding, so this branch really
            // inflates that layout. Many bindings and some holders below are aliased the same way.
            // The class a branch actually uses is the one named in its import line, not the name
            // written in the branch, and layout changes must go to that class's layout.
            WidgetType.AD_BRAND_STUDIO -> {
                val binding = TeltaRoStudioBinding.inflate(inflater, parent, false)
                TeltaRoStudioViewHolder(binding)
            }

            WidgetType.AD_WELCOME -> {
                val binding = AdWelcomeBinding.inflate(inflater, parent, false)
                AdWelcomeViewHolder(binding)
            }

            // AuthorsWidget, like the classes named with a View suffix further down (SolroRiaView,
            // ExpandableTextView, ImageSingleView and others), is returned as a WidgetViewHolder.
            // A class's suffix in this file says nothing about its base type.
            WidgetType.AUTHORS -> {
                val binding = AuthorsBinding.inflate(inflater, parent, false)
                AuthorsWidget(binding)
            }

            WidgetType.AUTHOR_HEAD_LINE -> {
                val binding = AuthorHeadLineBinding.inflate(inflater, parent, false)
                AuthorHeadLineViewHolder(binding)
            }

            WidgetType.BLICK_BITES -> {
                val binding = SolroRiaBinding.inflate(inflater, parent, false)
                SolroRiaView(binding)
            }

            WidgetType.BRAND_BOX -> {
                val binding = BrandBoxBinding.inflate(inflater, parent, false)
                BrandBoxView(binding)
            }

            // BulletPointsBinding is an alias of RootLayoutBaseBinding, and CommentingBinding in
            // the next branch is an alias of MaterialButtonBaseBinding. Editing the layout behind
            // either of those generated classes changes what these types show.
            WidgetType.BULLET_POINTS -> {
                val binding = BulletPointsBinding.inflate(inflater, parent, false)
                BulletPointsViewHolder(binding)
            }

            WidgetType.CAROUSEL -> {
                val binding = CarouselBinding.inflate(inflater, parent, false)
                CarouselView(binding)
            }

            WidgetType.COMMENTING -> {
                val binding = CommentingBinding.inflate(inflater, parent, false)
                CommentingViewHolder(binding)
            }

            // Of the five CUE_LIVE types, only this divider branch uses its binding under its real
            // class name. The empty, end, load-more and top branches inflate TextLabelBinding,
            // TextBinding, AbstractCueLoadMoreBinding and RalraFenTopLoadingBinding through
            // RalraFen aliases.
            WidgetType.CUE_LIVE_DIVIDER -> {
                val binding = RalraFenDividerBinding.inflate(inflater, parent, false)
                DateIconViewHolder(binding)
            }

            // AuthorItemViewHolder is built here from TextLabelBinding via the
            // RalraFenEmptyBinding alias. Its constructor must keep accepting that class for this
            // branch to compile.
            WidgetType.CUE_LIVE_EMPTY -> {
                val binding = RalraFenEmptyBinding.inflate(inflater, parent, false)
                AuthorItemViewHolder(binding)
            }

            WidgetType.CUE_LIVE_END -> {
                val binding = RalraFenEndBinding.inflate(inflater, parent, false)
                RalraFenEndViewHolder(binding)
            }

            WidgetType.CUE_LIVE_LOAD_MORE -> {
                val binding = RalraFenLoadMoreBinding.inflate(inflater, parent, false)
                RalraFenLoadMoreViewHolder(binding)
            }

            WidgetType.CUE_LIVE_TOP -> {
                val binding = RalraFenTopBinding.inflate(inflater, parent, false)
                RalraFenViewHolder(binding)
            }

            // DATA_WRAPPER is rendered by ZalnoMexHolder with the DataWrapper layout. Any change
            // to that holder's expected views must keep this layout in step.
            WidgetType.DATA_WRAPPER -> {
                val binding = DataWrapperBinding.inflate(inflater, parent, false)
                ZalnoMexHolder(binding)
            }

            WidgetType.EMBEDDED_CONTENT -> {
                val binding = EmbeddedContentBinding.inflate(inflater, parent, false)
                EmbeddedContentViewHolder(binding)
            }

            // Every remaining branch follows the same inflate-then-wrap pattern. A branch differs
            // only in which binding class it inflates and which holder it constructs.
            WidgetType.EXPANDABLE_TEXT -> {
                val binding = ExpandableTextBinding.inflate(inflater, parent, false)
                ExpandableTextView(binding)
            }

            WidgetType.FEATURED_VIDEOS -> {
                val binding = ElreVanBinding.inflate(inflater, parent, false)
                ElreVanView(binding)
            }

            WidgetType.FORM_HEARKEN -> {
                val binding = MelteTiaBinding.inflate(inflater, parent, false)
                MelteTiaViewHolder(binding)
            }

            WidgetType.FORM_IO -> {
                val binding = MelsaToBinding.inflate(inflater, parent, false)
                MelsaToViewHolder(binding)
            }

            // HEAD_LINE hands HeadLineBinding to CatchwordTitleViewHolder. The two lead variants
            // below use different bindings and holders: MelriVoTimestampBinding, aliased as
            // MelriVoBinding, goes to HeaderViewHolder, and MelriVoHeroBinding goes to
            // HeroViewHolder.
            WidgetType.HEAD_LINE -> {
                val binding = HeadLineBinding.inflate(inflater, parent, false)
                CatchwordTitleViewHolder(binding)
            }

            WidgetType.HEAD_LINE_LEAD -> {
                val binding = MelriVoBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }

            WidgetType.HEAD_LINE_LEAD_HERO -> {
                val binding = MelriVoHeroBinding.inflate(inflater, parent, false)
                HeroViewHolder(binding)
            }

            WidgetType.HERO_MODULE_BUTTON_CTA -> {
                val binding = HeroModuleButtonCtaBinding.inflate(inflater, parent, false)
                HeroModuleViewHolder(binding)
            }

            WidgetType.HTML_TABLE -> {
                val binding = HtmlTableContainerBinding.inflate(inflater, parent, false)
                HtmlTableViewHolder(binding)
            }

            // DaldaRioBinding and RecipeSourceBinding are both aliases of TextOnlyBaseBinding, and
            // RecipeSourceViewHolder is an alias of HtmlTextViewHolder. So HTML_TEXT_BODY and
            // RECIPE_SOURCE build the same holder class over the same generated layout class. A
            // change to HtmlTextViewHolder or to that layout affects both types. Giving one of
            // them a separate look needs a separate binding and holder in its own branch.
            WidgetType.HTML_TEXT_BODY -> {
                val binding = DaldaRioBinding.inflate(inflater, parent, false)
                HtmlTextViewHolder(binding)
            }

            WidgetType.IMAGE_SINGLE -> {
                val binding = ImageSingleBinding.inflate(inflater, parent, false)
                ImageSingleView(binding)
            }

            WidgetType.IMAGE_GALLERY -> {
                val binding = ImageGalleryBinding.inflate(inflater, parent, false)
                ImageGalleryView(binding)
            }

            WidgetType.LEAD_IMAGE -> {
                val binding = GarneRoBinding.inflate(inflater, parent, false)
                GarneRoViewHolder(binding)
            }

            WidgetType.LINK_CAROUSEL -> {
                val binding = GalvoLorBinding.inflate(inflater, parent, false)
                GalvoLorView(binding)
            }

            // GalveviaTitleBinding is an alias of AbstractGalveviaItemBinding, so
            // GalveviaTitleViewHolder must accept that class.
            WidgetType.GALVEVIA_TITLE -> {
                val binding = GalveviaTitleBinding.inflate(inflater, parent, false)
                GalveviaTitleViewHolder(binding)
            }

            WidgetType.MORE_ABOUT -> {
                val binding = MoreAboutBinding.inflate(inflater, parent, false)
                MoreAboutView(binding)
            }

            // PIANO_CONTAINER gives PianoContainerBinding to BodyViewHolder. The next branch
            // inflates WebViewBinding, aliased as DalraNixBinding, for DalraNixTemplateViewHolder.
            WidgetType.PIANO_CONTAINER -> {
                val binding = PianoContainerBinding.inflate(inflater, parent, false)
                BodyViewHolder(binding)
            }

            WidgetType.PIANO_INLINE -> {
                val binding = DalraNixBinding.inflate(inflater, parent, false)
                DalraNixTemplateViewHolder(binding)
            }

            WidgetType.PODCAST_PODIGEE -> {
                val binding = IxmeTiaBinding.inflate(inflater, parent, false)
                IxmeTiaViewHolder(binding)
            }

            WidgetType.QUOTE -> {
                val binding = QuoteBinding.inflate(inflater, parent, false)
                QuoteViewHolder(binding)
            }

            WidgetType.POLLS_RIDDLE -> {
                val binding = PollsRiddleBinding.inflate(inflater, parent, false)
                PollsRiddleViewHolder(binding)
            }

            WidgetType.RECIPE_INGREDIENTS -> {
                val binding = RecipeIngredientsBinding.inflate(inflater, parent, false)
                RecipeViewHolder(binding)
            }

            // Builds the same HtmlTextViewHolder over the same TextOnlyBaseBinding as the
            // HTML_TEXT_BODY branch, reached here through the RecipeSource aliases.
            WidgetType.RECIPE_SOURCE -> {
                val binding = RecipeSourceBinding.inflate(inflater, parent, false)
                RecipeSourceViewHolder(binding)
            }

            WidgetType.RECIPE_STEP_NAME ->{
                val binding = RecipeStepNameBinding.inflate(inflater, parent, false)
                RecipeStepView(binding)
            }

            // RecipeStepsTitleBinding is handed to TickerItemViewHolder. The RECIPE_TAGS branch
            // after it inflates FlexboxLayoutBinding through the RecipeTagsBinding alias.
            WidgetType.RECIPE_STEPS_TITLE -> {
                val binding = RecipeStepsTitleBinding.inflate(inflater, parent, false)
                TickerItemViewHolder(binding)
            }

            WidgetType.RECIPE_TAGS ->{
                val binding = RecipeTagsBinding.inflate(inflater, parent, false)
                RecipeTagsViewHolder(binding)
            }

            // LORRONO_AD and LORRONO_AD_MELSADEX inflate different ad layouts. Each holder depends on
            // the views of its own binding, so the two bindings are not interchangeable.
            WidgetType.LORRONO_AD -> {
                // InlineAdBinding aliases LorronoAdBannerBinding, and InlineAdView aliases
                // ad.layout.LorronoAdView, so this branch constructs a LorronoAdView.
                val binding = InlineAdBinding.inflate(inflater, parent, false)
                InlineAdView(binding)
            }

            WidgetType.LORRONO_AD_MELSADEX -> {
                // InlineAdMelsadexBinding is an alias of FrameContainerBinding, a different
                // generated class from the banner binding in the branch above.
                val binding = InlineAdMelsadexBinding.inflate(inflater, parent, false)
                EvreMexViewHolder(binding)
            }

            WidgetType.SECTION_HEADER -> {
                // SECTION_HEADER inflates VideoPlaylistTitleBinding, while VIDEO_PLAYLIST_TITLE
                // further down inflates VideoPlaylistTitleBindingImpl. They are separate imports,
                // so each holder receives the class named in its own branch.
                val binding = VideoPlaylistTitleBinding.inflate(inflater, parent, false)
                SectionHeaderViewHolder(binding)
            }

            WidgetType.SOCIAL_FACEBOOK -> {
                val binding = SocialFacebookBinding.inflate(inflater, parent, false)
                SocialFacebookViewHolder(binding)
            }

            WidgetType.SOCIAL_INSTAGRAM -> {
                val binding = SocialInstagramBinding.inflate(inflater, parent, false)
                SocialInstagramWidget(binding)
            }

            WidgetType.SOCIAL_TIKTOK -> {
                // Among the four social types, this is the only branch whose binding,
                // GarnoVexBinding, is not named after the type. The other three inflate
                // Social-prefixed bindings under their real names.
                val binding = GarnoVexBinding.inflate(inflater, parent, false)
                TikTokWebViewHolder(binding)
            }

            WidgetType.SOCIAL_TWITTER -> {
                val binding = SocialTwitterBinding.inflate(inflater, parent, false)
                SocialTwitterViewHolder(binding)
            }

            WidgetType.SPORT_BANNER -> {
                val binding = LanvaRaBinding.inflate(inflater, parent, false)
                LanvaRaViewHolder(binding)
            }

            // Each SPORT_TELLAVEL_* type has its own binding and holder. Adding another one needs
            // a new layout, a holder that accepts its binding and a branch here.
            WidgetType.SPORT_TELLAVEL_LINEUPS -> {
                // RenveMexLineupsBinding is an alias of WebViewBaseBinding. Within this group, the
                // livecenter, starting lineup, starting list and player statistics branches also
                // inflate aliased classes: RenveMexLiveCenterBindingBase, LoadingWebViewBinding,
                // TellavelStartingBinding and PlayerStatisticsBaseBinding. The live ticker,
                // ranking, result, schedule, statistics and world cup branches use their bindings
                // under their real class names.
                val binding = RenveMexLineupsBinding.inflate(inflater, parent, false)
                LineupsViewHolder(binding)
            }

            WidgetType.SPORT_TELLAVEL_LIVECENTER -> {
                val binding = RenveMexLivecenterBinding.inflate(inflater, parent, false)
                LiveCenterView(binding)
            }

            WidgetType.SPORT_TELLAVEL_LIVE_TICKER -> {
                val binding = RenveMexSolvoLinBinding.inflate(inflater, parent, false)
                SolvoLinWebViewHolder(binding)
            }

            WidgetType.SPORT_TELLAVEL_RANKING -> {
                val binding = RenveMexRankingBinding.inflate(inflater, parent, false)
                BrasaTroViewHolder(binding)
            }

            WidgetType.SPORT_TELLAVEL_RESULT -> {
                val binding = RenveMexResultBinding.inflate(inflater, parent, false)
                TellavelResultWidget(binding)
            }

            WidgetType.SPORT_TELLAVEL_SCHEDULE -> {
                val binding = RenveMexScheduleBinding.inflate(inflater, parent, false)
                SportScheduleViewHolder(binding)
            }

            WidgetType.SPORT_TELLAVEL_STARTING_LINEUP -> {
                val binding = RenveMexStartingLineupBinding.inflate(inflater, parent, false)
                RenveMexStartingLineupView(binding)
            }

            WidgetType.SPORT_TELLAVEL_STARTING_LIST -> {
                val binding = RenveMexStartingListBinding.inflate(inflater, parent, false)
                RenveMexStartingListViewHolder(binding)
            }

            WidgetType.SPORT_TELLAVEL_STATISTICS -> {
                val binding = RenveMexStatisticsBinding.inflate(inflater, parent, false)
                RenveMexStatisticsViewHolder(binding)
            }

            WidgetType.SPORT_TELLAVEL_STATISTICS_PLAYER -> {
                val binding = RenveMexFentaVikBinding.inflate(inflater, parent, false)
                FentaVikViewHolder(binding)
            }

            WidgetType.SPORT_TELLAVEL_WORLD_CUP -> {
                val binding = RenveMexWorldCupBinding.inflate(inflater, parent, false)
                RenveMexWorldCupViewHolder(binding)
            }

            WidgetType.SPORT_RELATED_MATCHES -> {
                // PelriNiaBinding is an alias of PellaLiaBinding, and PelriNiaView must accept
                // that class.
                val binding = PelriNiaBinding.inflate(inflater, parent, false)
                PelriNiaView(binding)
            }

            // This is the only branch that passes the factory itself to the holder, so
            // RennoBexView holds a reference to this instance. Any constructor change to
            // WidgetViewFactory affects this call site.
            WidgetType.SPORT_SCOREBOARD -> {
                // RennoBexBinding is an alias of ScoreboardBindingBase. The this passed next to it
                // is the same factory whose create call is running, not a new instance.
                val binding = RennoBexBinding.inflate(inflater, parent, false)
                RennoBexView(binding, this)
            }

            WidgetType.SPORT_TABLE -> {
                val binding = WelriTorBinding.inflate(inflater, parent, false)
                // WelriTorBinding is an alias of LinearLayoutBinding.
                WelriTorView(binding)
            }

            WidgetType.SPOTIFY -> {
                val binding = SpotifyBinding.inflate(inflater, parent, false)
                SpotifyCmpViewHolder(binding)
            }

            WidgetType.TEASER_LIST_ITEM -> {
                val binding = TeaserListItemBinding.inflate(inflater, parent, false)
                TeaserListItemViewHolder(binding)
            }

            // The teaser bindings are used under their real names, except
            // TeaserStandardVerticalVideoBinding, which aliases TeaserVerticalVideoBinding in the
            // vertical video branch.
            WidgetType.TEASER_STANDARD_HORIZONTAL -> {
                val binding = TeaserStandardHorizontalBinding.inflate(inflater, parent, false)
                TeaserStandardHorizontalViewHolder(binding)
            }

            WidgetType.TEASER_STANDARD_VERTICAL -> {
                val binding = TeaserStandardVerticalBinding.inflate(inflater, parent, false)
                TeaserStandardViewHolder(binding)
            }

            WidgetType.TEASER_STANDARD_VERTICAL_VIDEO -> {
                val binding = TeaserStandardVerticalVideoBinding.inflate(inflater, parent, false)
                TeaserStandardVerticalVideoWidget(binding)
            }

            // TeaserToiViewHolder is an import alias for the TeaserToiView class, so this branch
            // constructs a TeaserToiView.
            WidgetType.TEASER_TOI -> {
                val binding = TeaserToiBinding.inflate(inflater, parent, false)
                TeaserToiViewHolder(binding)
            }

            WidgetType.TEASER_TOI_COMMERCIAL -> {
                val binding = TeaserToiCommercialBinding.inflate(inflater, parent, false)
                TeaserToiCommercialViewHolder(binding)
            }

            // TeaserToiVideoViewHolder aliases teaser3.TeaserViewHolder. That is a different class
            // from app.widget.teaser.TeaserViewHolder, which the VIDEO_PLAYLIST_PLACEHOLDER branch
            // uses. The alias is what lets both classes be imported into this file without a name
            // clash.
            WidgetType.TEASER_TOI_VIDEO -> {
                val binding = TeaserToiVideoBinding.inflate(inflater, parent, false)
                TeaserToiVideoViewHolder(binding)
            }

            WidgetType.TEXT_BOX -> {
                val binding = TextBoxBinding.inflate(inflater, parent, false)
                TextBoxView(binding)
            }

            WidgetType.TIMESTAMPS -> {
                val binding = TimestampsBinding.inflate(inflater, parent, false)
                TimestampViewHolder(binding)
            }

            WidgetType.TITLE -> {
                val binding = TitleBinding.inflate(inflater, parent, false)
               TitleViewHolder(binding)
            }

            WidgetType.TOP_LIST -> {
                val binding = TopListBinding.inflate(inflater, parent, false)
                TopListViewHolder(binding)
            }

            WidgetType.TOP_THEMEN -> {
                // EvneViaBinding is an alias of ElreVanBaseBinding, a different generated class
                // from the ElreVanBinding inflated for FEATURED_VIDEOS.
                val binding = EvneViaBinding.inflate(inflater, parent, false)
                PritaRoViewHolder(binding)
            }

            WidgetType.VIDEO_CAROUSEL -> {
                val binding = VideoCarouselBinding.inflate(inflater, parent, false)
                VideoCarouselView(binding)
            }

            WidgetType.VIDEO_PLAYER -> {
                val binding = VideoPlayerBinding.inflate(inflater, parent, false)
                VideoPlayerView(binding)
            }

            WidgetType.VIDEO_PLAYLIST_PLACEHOLDER -> {
                val binding = VideoPlaylistPlaceholderBinding.inflate(inflater, parent, false)
                // The unaliased TeaserViewHolder here resolves to
                // app.widget.teaser.TeaserViewHolder, not to the teaser3 class used for
                // TEASER_TOI_VIDEO.
                TeaserViewHolder(binding)
            }

            WidgetType.VIDEO_PLAYLIST_TITLE -> {
                val binding = VideoPlaylistTitleBindingImpl.inflate(inflater, parent, false)
                VideoPlaylistViewHolder(binding)
            }

            WidgetType.VIDEO_VIMEO -> {
                val binding = VideoVimeoBinding.inflate(inflater, parent, false)
                VideoVimeoViewHolder(binding)
            }

            WidgetType.VIDEO_YOUTUBE -> {
                val binding = VideoYoutubeBinding.inflate(inflater, parent, false)
                YoutubePlayerWidget(binding)
            }

            WidgetType.VIDEO_ZATTOO -> {
                val binding = VideoZattooBinding.inflate(inflater, parent, false)
                VideoZattooViewHolder(binding)
            }
        }
    }

    /**
     * The only public entry point. Each call returns a new holder with newly inflated views, even
     * for the same type, so a caller that wants to reuse a holder must keep it itself. For any
     * WidgetType value, some branch returns a holder. There is no fallback path and no null
     * result, because the when covers every value.
     */
    fun create(
        context: Context,
        parent: ViewGroup,
        widgetType: WidgetType
    ): WidgetViewHolder {
        // LayoutInflater.from takes the inflater from this Context. Resources and theme attributes
        // in every layout are therefore resolved against this context, and a context themed
        // differently from parent changes how those layouts look.
        val inflater = LayoutInflater.from(context)
        // Because each branch passes false as the attach flag, parent only supplies layout
        // parameters for the new root view. When this returns, that view has no parent yet. If the
        // view were already attached here, a later addView by the receiving container would throw,
        // since an Android view can have only one parent.
        return inflateWidget(inflater, parent, widgetType)
    }
}
