/*
 * Ties every widget kind to one layout resource and resolves the kind in both directions from the
 * companion. findByViewModel tests the runtime class of the controller's model against a chain of
 * is checks and returns the first match. findByLayoutId scans the entries in declaration order for
 * an equal layoutId. The round trip holds only while no two entries share a layout, because the
 * scan stops at the first hit. Each entry is the result of some branch of findByViewModel, so
 * adding a kind takes a new entry, its layout and a new branch.
 */
package app.modules

import ch.blick.news.fr.R
import app.widget4.WidgetController
import author.model2.AuthorHeadLineModel
import app.bulletpoints.BulletPointsModel
import app.expandabletext2.ExpandableTextModel
import image.widget.ImageSingleModel
import moreaboutmodel.MoreAboutModel
import htmlbody.HtmlBodyModel
import piano.inline.DalraNixModel
import app.solvolin.model.BlockWithSubscription
import app.recipestep.RecipeStepModel
import app.model.facebook.SocialFacebookModel
import app.score.ScoreLinkSource
import app.sport.livecenter.RenveMexLiveCenterModel
import app.sport.schedule.RenveMexScheduleModel
import scoreboard.RennoBexModel
import app.toplist.TopListModel
import app.gallery.block.GalleryBlock
import carousel.model.CarouselModel
import ad.model.AdModel
import app.ads.model.EvreMexModel
import app.article.SectionHeaderModel
import app.belrivik.GarneRoModel
import app.bites.model2.SolroRiaModel
import app.brandbox.BrandBoxModel
import app.commenting.CommentingModel
import app.cue.RalraFenDividerModel
import app.dramerio.RalraFenTopModel
import app.form.model.MelteTiaModel
import app.galvevia.GalveviaTitleModel
import app.galvolor.GalvoLorModel
import app.headline2.HeadLineModel
import app.headline3.MelriVoHeroModel
import app.headline3.MelriVoModel
import app.htmltable.HtmlTableModel
import app.imagegallery.ImageGalleryModel
import app.melsato.MelsaToModel
import author.model.AuthorsModel
import video.VideoRecommendation
import app.model.instagram.SocialInstagramModel
import app.model.social.SocialTwitterModel
import app.model.sport.RenveMexStatisticsModel
import app.obvabex.RalraFenEmptyModel
import app.ralrafen.RalraFenLoadMoreModel
import app.theme.ThemeColorModel
import app.ralrevio.RenveMexResultModel
import app.ranking.RenveMexRankingModel
import app.recipe.RecipeTagsModel
import app.recipe2.RecipeIngredientsModel
import app.recipe3.RecipeSourceModel
import app.riddle.PollsRiddleModel
import app.sport.lineups2.RenveMexLineupsModel
import app.sport.solvolin.RenveMexSolvoLinModel
import app.sport.worldcup.RenveMexWorldCupModel
import app.spotify.SpotifyModel
import app.teaser2.TeaserToiVideoModel
import app.teaser3.TeaserStandardVerticalModel
import app.teltaro.TeltaRoStudioModel
import app.title.TitleModel
import app.video.vimeo.VideoVimeoModel
import app.welcome.AdWelcomeModel
import app.widget.datawrapper.DataWrapperModel
import app.widget.embedded.EmbeddedContentModel
import garnovex.GarnoVexModel
import hero.model.HeroModuleButtonCtaModel
import htmltext.DaldaRioModel
import podcast.podigee.IxmeTiaModel
import quotedata.QuoteModel
import renvemex.RenveMexStartingListModel
import sport.lineup.RenveMexStartingLineupModel
import sport.related.PelriNiaModel
import sport.statistics2.RenveMexFentaVikModel
import sport.table.WelriTorModel
import teaser.TeaserToiCommercialModel
import teaser2.TeaserToiModel
import teaser4.TeaserListItemModel
import teaser5.TeaserStandardHorizontalModel
import textbox.TextBoxModel
import ui.carousel.VideoCarouselModel
import ui.models.TimestampsModel
import video.player.VideoPlayerModel
import video.playlist.VideoPlaylistTitleModel
import video2.VideoYoutubeModel
import video3.VideoZattooModel
import videoplaylist2.VideoPlaylistPlaceholderModel
import zentelio.EvneViaModel

/**
 * The kinds of widget a feed shows. Each kind has its own layout, whose id doubles as the view type
 * of the widget lists: [findByViewModel] gives the kind of a widget from its model, and
 * [findByLayoutId] maps the view type back to the kind when the view is created.
 */
enum class WidgetType(val layoutId: Int) {
    /**
     * Entry order matters only to findByLayoutId, which returns the earliest entry with a matching
     * id. Which model maps to which kind is decided by the branch order in findByViewModel, not by
     * this order.
     */
    AD_BRAND_STUDIO(R.layout.ad_brand_studio),
    AD_WELCOME(R.layout.ad_welcome),
    /**
     * AUTHORS is produced for AuthorsModel and AUTHOR_HEAD_LINE for AuthorHeadLineModel; the two
     * are separate branches.
     */
    AUTHORS(R.layout.authors),
    AUTHOR_HEAD_LINE(R.layout.author_head_line),
    /**
     * Produced for SolroRiaModel models.
     */
    BLICK_BITES(R.layout.blick_bites),
    BRAND_BOX(R.layout.brand_box),
    BULLET_POINTS(R.layout.bullet_points),
    CAROUSEL(R.layout.carousel),
    COMMENTING(R.layout.commenting),
    CUE_LIVE_DIVIDER(R.layout.cue_live_divider),
    CUE_LIVE_EMPTY(R.layout.cue_live_empty),
    /**
     * Produced for ThemeColorModel models; the other CUE_LIVE kinds come from the RalraFen
     * divider, empty, load more and top models.
     */
    CUE_LIVE_END(R.layout.cue_live_end),
    CUE_LIVE_LOAD_MORE(R.layout.cue_live_load_more),
    CUE_LIVE_TOP(R.layout.cue_live_top),
    DATA_WRAPPER(R.layout.data_wrapper),
    EMBEDDED_CONTENT(R.layout.embedded_content),
    EXPANDABLE_TEXT(R.layout.expandable_text),
    /**
     * Produced for GalleryBlock models.
     */
    FEATURED_VIDEOS(R.layout.featured_videos),
    /**
     * Produced for MelteTiaModel; FORM_IO below is produced for MelsaToModel.
     */
    FORM_HEARKEN(R.layout.form_hearken),
    FORM_IO(R.layout.form_io),
    HEAD_LINE(R.layout.head_line),
    HEAD_LINE_LEAD(R.layout.head_line_lead),
    HEAD_LINE_LEAD_HERO(R.layout.head_line_lead_hero),
    HERO_MODULE_BUTTON_CTA(R.layout.hero_module_button_cta),
    HTML_TABLE(R.layout.html_table),
    /**
     * Produced for DaldaRioModel, while HtmlBodyModel goes to PIANO_CONTAINER, so the two html
     * models get different layouts.
     */
    HTML_TEXT_BODY(R.layout.html_text_body),
    IMAGE_SINGLE(R.layout.image_single),
    IMAGE_GALLERY(R.layout.image_gallery),
    /**
     * Produced for GarneRoModel.
     */
    LEAD_IMAGE(R.layout.lead_image),
    /**
     * Produced for GalvoLorModel, a separate branch from CAROUSEL, which takes CarouselModel.
     */
    LINK_CAROUSEL(R.layout.link_carousel),
    GALVEVIA_TITLE(R.layout.galvevia_title),
    MORE_ABOUT(R.layout.more_about),
    /**
     * Produced for HtmlBodyModel; PIANO_INLINE below is produced for DalraNixModel.
     */
    PIANO_CONTAINER(R.layout.piano_container),
    PIANO_INLINE(R.layout.piano_inline),
    PODCAST_PODIGEE(R.layout.podcast_podigee),
    QUOTE(R.layout.quote),
    POLLS_RIDDLE(R.layout.polls_riddle),
    RECIPE_INGREDIENTS(R.layout.recipe_ingredients),
    RECIPE_SOURCE(R.layout.recipe_source),
    /**
     * RECIPE_STEP_NAME comes from RecipeStepModel and RECIPE_STEPS_TITLE from
     * BlockWithSubscription. Both branches sit near the end of the chain, so a model that also
     * matches an earlier is check gets that earlier kind instead.
     */
    RECIPE_STEP_NAME(R.layout.recipe_step_name),
    RECIPE_STEPS_TITLE(R.layout.recipe_steps_title),
    RECIPE_TAGS(R.layout.recipe_tags),
    /**
     * LORRONO_AD takes AdModel and LORRONO_AD_MELSADEX takes EvreMexModel. The AdModel branch is
     * checked first, so an EvreMexModel that is also an AdModel would get LORRONO_AD.
     */
    LORRONO_AD(R.layout.lorrono_ad),
    LORRONO_AD_MELSADEX(R.layout.lorrono_ad_melsadex),
    SECTION_HEADER(R.layout.section_header),
    SOCIAL_FACEBOOK(R.layout.social_facebook),
    SOCIAL_INSTAGRAM(R.layout.social_instagram),
    /**
     * Produced for GarnoVexModel.
     */
    SOCIAL_TIKTOK(R.layout.social_tiktok),
    SOCIAL_TWITTER(R.layout.social_twitter),
    /**
     * Produced for ScoreLinkSource models, whose branch is among the last in the chain.
     */
    SPORT_BANNER(R.layout.sport_banner),
    /**
     * The SPORT_TELLAVEL kinds are produced for the RenveMex models. The live ticker comes from
     * RenveMexSolvoLinModel and the player statistics from RenveMexFentaVikModel.
     */
    SPORT_TELLAVEL_LINEUPS(R.layout.sport_tellavel_lineups),
    SPORT_TELLAVEL_LIVECENTER(R.layout.sport_tellavel_livecenter),
    SPORT_TELLAVEL_LIVE_TICKER(R.layout.sport_tellavel_live_ticker),
    SPORT_TELLAVEL_RANKING(R.layout.sport_tellavel_ranking),
    SPORT_TELLAVEL_RESULT(R.layout.sport_tellavel_result),
    SPORT_TELLAVEL_SCHEDULE(R.layout.sport_tellavel_schedule),
    SPORT_TELLAVEL_STARTING_LINEUP(R.layout.sport_tellavel_starting_lineup),
    SPORT_TELLAVEL_STARTING_LIST(R.layout.sport_tellavel_starting_list),
    SPORT_TELLAVEL_STATISTICS(R.layout.sport_tellavel_statistics),
    SPORT_TELLAVEL_STATISTICS_PLAYER(R.layout.sport_tellavel_statistics_player),
    SPORT_TELLAVEL_WORLD_CUP(R.layout.sport_tellavel_world_cup),
    /**
     * SPORT_RELATED_MATCHES, SPORT_SCOREBOARD and SPORT_TABLE are produced for PelriNiaModel,
     * RennoBexModel and WelriTorModel, in that order.
     */
    SPORT_RELATED_MATCHES(R.layout.sport_related_matches),
    SPORT_SCOREBOARD(R.layout.sport_scoreboard),
    SPORT_TABLE(R.layout.sport_table),
    SPOTIFY(R.layout.spotify),
    TEASER_LIST_ITEM(R.layout.teaser_list_item),
    TEASER_STANDARD_HORIZONTAL(R.layout.teaser_standard_horizontal),
    TEASER_STANDARD_VERTICAL(R.layout.teaser_standard_vertical),
    /**
     * Produced for VideoRecommendation.
     */
    TEASER_STANDARD_VERTICAL_VIDEO(R.layout.teaser_standard_vertical_video),
    TEASER_TOI(R.layout.teaser_toi),
    TEASER_TOI_COMMERCIAL(R.layout.teaser_toi_commercial),
    TEASER_TOI_VIDEO(R.layout.teaser_toi_video),
    TEXT_BOX(R.layout.text_box),
    TIMESTAMPS(R.layout.timestamps),
    TITLE(R.layout.title),
    TOP_LIST(R.layout.top_list),
    /**
     * Produced for EvneViaModel.
     */
    TOP_THEMEN(R.layout.top_themen),
    VIDEO_CAROUSEL(R.layout.video_carousel),
    VIDEO_PLAYER(R.layout.video_player),
    VIDEO_PLAYLIST_PLACEHOLDER(R.layout.video_playlist_placeholder),
    VIDEO_PLAYLIST_TITLE(R.layout.video_playlist_title),
    VIDEO_VIMEO(R.layout.video_vimeo),
    VIDEO_YOUTUBE(R.layout.video_youtube),
    /**
     * The semicolon ends the entry list; Kotlin requires it because members follow the entries.
     */
    VIDEO_ZATTOO(R.layout.video_zattoo);

    /**
     * Both lookups are linear. findByLayoutId walks values(), which allocates a fresh array on
     * each call, and findByViewModel runs its is checks top to bottom until one matches. For
     * example, a TopListModel, whose branch is last, is tested against every earlier type first,
     * and QUOTE's layoutId is found only after each entry declared before QUOTE has been compared.
     */
    companion object {

        /**
         * Throws for an id that is no widget layout: a view type only ever comes from [layoutId].
         */
        fun findByLayoutId(layoutId: Int): WidgetType =
            values().firstOrNull { it.layoutId == layoutId }
                ?: throw IllegalArgumentException("No widget type has the layout id $layoutId")

        /**
         * The kind is read from the class of the widget's model. A model of no known kind throws, as
         * the list could not show it.
         */
        fun findByViewModel(viewModel: WidgetController): WidgetType = when (viewModel.model) {
            is TeltaRoStudioModel -> AD_BRAND_STUDIO
            is AdWelcomeModel -> AD_WELCOME
            is AuthorsModel -> AUTHORS
            is SolroRiaModel -> BLICK_BITES
            is BrandBoxModel -> BRAND_BOX
            is CarouselModel -> CAROUSEL
            is CommentingModel -> COMMENTING
            is RalraFenDividerModel -> CUE_LIVE_DIVIDER
            is RalraFenEmptyModel -> CUE_LIVE_EMPTY
            is ThemeColorModel -> CUE_LIVE_END
            is RalraFenLoadMoreModel -> CUE_LIVE_LOAD_MORE
            is RalraFenTopModel -> CUE_LIVE_TOP
            is DataWrapperModel -> DATA_WRAPPER
            is EmbeddedContentModel -> EMBEDDED_CONTENT
            is GalleryBlock -> FEATURED_VIDEOS
            is MelteTiaModel -> FORM_HEARKEN
            is MelsaToModel -> FORM_IO
            is HeadLineModel -> HEAD_LINE
            is MelriVoModel -> HEAD_LINE_LEAD
            is MelriVoHeroModel -> HEAD_LINE_LEAD_HERO
            is HeroModuleButtonCtaModel -> HERO_MODULE_BUTTON_CTA
            is HtmlTableModel -> HTML_TABLE
            is DaldaRioModel -> HTML_TEXT_BODY
            is ImageGalleryModel -> IMAGE_GALLERY
            is GarneRoModel -> LEAD_IMAGE
            is GalvoLorModel -> LINK_CAROUSEL
            is GalveviaTitleModel -> GALVEVIA_TITLE
            is IxmeTiaModel -> PODCAST_PODIGEE
            is QuoteModel -> QUOTE
            is PollsRiddleModel -> POLLS_RIDDLE
            is RecipeIngredientsModel -> RECIPE_INGREDIENTS
            is RecipeSourceModel -> RECIPE_SOURCE
            is RecipeTagsModel -> RECIPE_TAGS
            is AdModel -> LORRONO_AD
            is EvreMexModel -> LORRONO_AD_MELSADEX
            is SectionHeaderModel -> SECTION_HEADER
            is SocialInstagramModel -> SOCIAL_INSTAGRAM
            is GarnoVexModel -> SOCIAL_TIKTOK
            is SocialTwitterModel -> SOCIAL_TWITTER
            is RenveMexLineupsModel -> SPORT_TELLAVEL_LINEUPS
            is RenveMexSolvoLinModel -> SPORT_TELLAVEL_LIVE_TICKER
            is RenveMexRankingModel -> SPORT_TELLAVEL_RANKING
            is RenveMexResultModel -> SPORT_TELLAVEL_RESULT
            is RenveMexStartingLineupModel -> SPORT_TELLAVEL_STARTING_LINEUP
            is RenveMexStartingListModel -> SPORT_TELLAVEL_STARTING_LIST
            is RenveMexStatisticsModel -> SPORT_TELLAVEL_STATISTICS
            is RenveMexFentaVikModel -> SPORT_TELLAVEL_STATISTICS_PLAYER
            is RenveMexWorldCupModel -> SPORT_TELLAVEL_WORLD_CUP
            is PelriNiaModel -> SPORT_RELATED_MATCHES
            is WelriTorModel -> SPORT_TABLE
            is SpotifyModel -> SPOTIFY
            is TeaserListItemModel -> TEASER_LIST_ITEM
            is TeaserStandardHorizontalModel -> TEASER_STANDARD_HORIZONTAL
            is TeaserStandardVerticalModel -> TEASER_STANDARD_VERTICAL
            is VideoRecommendation -> TEASER_STANDARD_VERTICAL_VIDEO
            is TeaserToiModel -> TEASER_TOI
            is TeaserToiCommercialModel -> TEASER_TOI_COMMERCIAL
            is TeaserToiVideoModel -> TEASER_TOI_VIDEO
            is TextBoxModel -> TEXT_BOX
            is TimestampsModel -> TIMESTAMPS
            is TitleModel -> TITLE
            is EvneViaModel -> TOP_THEMEN
            is VideoCarouselModel -> VIDEO_CAROUSEL
            is VideoPlayerModel -> VIDEO_PLAYER
            is VideoPlaylistPlaceholderModel -> VIDEO_PLAYLIST_PLACEHOLDER
            is VideoPlaylistTitleModel -> VIDEO_PLAYLIST_TITLE
            is VideoVimeoModel -> VIDEO_VIMEO
            is VideoYoutubeModel -> VIDEO_YOUTUBE
            is VideoZattooModel -> VIDEO_ZATTOO
            is AuthorHeadLineModel -> AUTHOR_HEAD_LINE
            is BulletPointsModel -> BULLET_POINTS
            is ExpandableTextModel -> EXPANDABLE_TEXT
            is ImageSingleModel -> IMAGE_SINGLE
            is MoreAboutModel -> MORE_ABOUT
            is HtmlBodyModel -> PIANO_CONTAINER
            is DalraNixModel -> PIANO_INLINE
            is BlockWithSubscription -> RECIPE_STEPS_TITLE
            is RecipeStepModel -> RECIPE_STEP_NAME
            is SocialFacebookModel -> SOCIAL_FACEBOOK
            is ScoreLinkSource -> SPORT_BANNER
            is RenveMexLiveCenterModel -> SPORT_TELLAVEL_LIVECENTER
            is RenveMexScheduleModel -> SPORT_TELLAVEL_SCHEDULE
            is RennoBexModel -> SPORT_SCOREBOARD
            is TopListModel -> TOP_LIST
            else -> throw IllegalArgumentException("No widget type for the model of $viewModel")
        }
    }
}
