/*
 * Turns each widget model into the WidgetController that drives its view. createPresenter tests
 * the model's class against a fixed list of branches and builds the matching presenter. Each
 * presenter gets the model, the UI scheduler and the Koin services it needs. Presenters that raise
 * events get the subject the caller passed in, so every widget of one list reports into one
 * subject. CarouselPresenter, ElreVanPresenter, VideoCarouselPresenter, MoreAboutWidgetPresenter
 * and RennoBexPresenter receive this factory to build their children the same way. TOI teasers
 * also get observeLiveEventViewModel, which turns one fetch plus optional polling into a single
 * view model stream.
 */
package app.widgets

import ad.layout.AdLayoutPresenter
import ad.model.AdModel
import app.article.SectionHeaderModel
import app.bites.ui.ProgressIndicatorViewModel
import app.brandbox.BrandBoxModel
import app.bites.model2.SolroRiaModel
import app.brasatro.BrasaTroWidgetModel
import app.bulletpoints.BulletPointsModel
import app.calravo.CatchwordTitleViewModel
import app.commenting.CommentingModel
import app.daltatix.ui.DaltaTixEventViewModelCreator
import app.cue.RalraFenDividerModel
import app.cue.loadmore.RalraFenLoadMoreViewModel
import app.datecard.DateIconViewModel
import app.dramerio.RalraFenTopModel
import app.elvarel.ElvaRelPresenter
import app.expandabletext2.ExpandableTextModel
import app.galvevia.GalveviaTitleModel
import app.garvomex.HeroModuleViewModel
import app.headline2.HeadLineModel
import app.headline.HeaderViewModel
import app.melsato.MelsaToModel
import app.melsato.events.FormWidgetPresenter
import app.headline3.MelriVoHeroModel
import app.headline3.MelriVoModel
import app.htmltable.HtmlTableModel
import app.htmlwidget.HtmlTextWidgetModel
import htmltext.DaldaRioModel
import app.ixmetia.EmbedWidgetPresenter
import app.lanvara.LanvaRaViewModel
import app.mimevex.SportScheduleViewModel
import app.model.social.SocialTwitterModel
import app.model.sport.RenveMexStatisticsModel
import app.news.pritaro.PritaRoViewModel
import app.obralia.ObraLia
import app.piano.inline.DalraNixTemplateViewModel
import app.ralrafen.RalraFenLoadMoreModel
import app.ralrevio.RenveMexResultModel
import app.ranking.RenveMexRankingModel
import app.recipe.ui.RecipeViewModel
import app.recipe2.RecipeIngredientsModel
import app.recipe3.RecipeSourceModel
import app.score.ScoreLinkSource
import app.sectionheader.SectionHeaderViewModel
import app.showaction.AdWelcomeViewModel
import app.solvolin.ui.RenveMexSolvoLinViewModel
import app.sport.lineups2.RenveMexLineupsModel
import app.sport.lineups3.LineupsViewModel
import app.sport.schedule.RenveMexScheduleModel
import app.sport.solvolin.RenveMexSolvoLinModel
import app.sport.worldcup.RenveMexWorldCupModel
import app.spotify.SpotifyModel
import app.teaser2.TeaserToiVideoModel
import app.teltaro.TeltaRoStudioModel
import app.timestamp.TimestampViewModel
import app.torteza.SportEventRepository
import app.title.TitleModel
import app.title2.TitleViewModel
import app.toplist.TopListModel
import app.toplist2.RecommendationsWidgetPresenter
import app.video.vimeo.VideoVimeoModel
import app.videoitem.PlaybackItemFactory
import app.videoplaylist.VideoPlaylistTitleViewModel
import app.videoyoutube.YoutubeWidgetViewModel
import app.webview.consent.ConsentWebViewWidget
import app.welcome.AdWelcomeModel
import app.widget.teaser.TeaserViewModel as VideoPlaylistPlaceholderViewModel
import app.widget.video.VideoTeaserWidget
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import app.widget4.WidgetModel
import author.headline.AuthorHeadLineViewModel
import author.view.AuthorItemViewModel
import author.view2.AuthorHeadLineItem
import app.obvabex.RalraFenEmptyModel
import app.theme.ThemeColorModel
import author.model.AuthorsModel
import author.model2.AuthorHeadLineModel
import authors.AuthorsWidgetMapper
import brandbox.BrandBoxViewModel
import ch.blick.news.widgets.widgets.solroria.ui.SolroRiaWidgetPresenter
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiPresenter
import bulletpoints2.BulletPointsViewModel
import commenting3.CommentLayoutPresenter
import daldario.BodyViewModel
import expandabletext.ui.ExpandableTextViewModel
import fentavik.ui.FentaVikViewModel
import galvevia.view.GalveviaTitleItem
import garnovex.GarnoVexModel
import hero.model.HeroModuleButtonCtaModel
import htmlbody.HtmlBodyModel
import htmltable.HtmlViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.Subject
import liveevent.LiveEventViewModel
import melrivo.hero.HeroViewModel
import news.quote.QuoteItemViewModel
import app.ads.model.EvreMexModel
import app.belrivik.GarneRoModel
import app.embedded.webview.EmbeddedContentWidget
import app.events2.TeaserToiCommercialPresenter
import app.form.model.MelteTiaModel
import app.gallery.block.GalleryBlock
import app.galvolor.GalvoLorModel
import app.imagegallery.ImageGalleryModel
import app.meltetia.ui.HearkenWidgetPresenter
import app.model.instagram.SocialInstagramModel
import app.norbemex.RalraFenSpacingProvider
import app.recipe.RecipeTagsModel
import app.recipetags.RecipeTagsViewModel
import app.riddle.PollsRiddleModel
import app.teaser.list.TeaserListItemPresenter
import app.teaser3.TeaserStandardVerticalModel
import app.video.zattoo.VideoWidgetPresenter
import app.videoplayer.ui.VideoPlayerViewModel
import app.widget.brivelix.DaltaTixTeaserWidget
import app.widget.datawrapper.DataWrapperModel
import app.widget.embedded.EmbeddedContentModel
import app.widget.welritor.WelriTorWidgetPresenter
import brivelix.BriveLixWidget
import carousel.model.CarouselModel
import ch.blick.news.widgets.widgets.carousel.ui.CarouselPresenter
import ch.blick.news.widgets.widgets.elrevan.ui.ElreVanPresenter
import ch.blick.news.widgets.widgets.galvoLor.ui.GalvoLorViewModel
import ch.blick.news.widgets.widgets.sport.pellalia.ui.PelriNiaViewModel
import ch.blick.news.widgets.widgets.videocarousel.ui.VideoCarouselPresenter
import cmp.webview.ZalnoMexPresenter
import evremex.EvreMexViewModel
import sport.related.PelriNiaModel
import sport.table.WelriTorModel
import teaser.TeaserToiCommercialModel
import teaser4.TeaserListItemModel
import teaser5.TeaserStandardHorizontalModel
import textbox.TextBoxModel
import textbox2.TextBoxViewModel
import ui.carousel.VideoCarouselModel
import video.player.VideoPlayerModel
import video3.VideoZattooModel
import app.imagesingle.ImageSingleViewModel
import app.model.facebook.SocialFacebookModel
import app.solvolin.model.BlockWithSubscription
import app.recipestep.RecipeStepModel
import app.recipestep.RecipeStepViewModel
import app.solvolin.viewholder.TickerItemViewModel
import app.sport.livecenter.RenveMexLiveCenterModel
import app.tellavel.LiveCenterViewModel
import ch.blick.news.widgets.widgets.moreabout.ui.MoreAboutWidgetPresenter
import image.widget.ImageSingleModel
import moreaboutmodel.MoreAboutModel
import scoreboard.RennoBexModel
import scoreboard.link.RennoBexPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import piano.inline.DalraNixModel
import podcast.podigee.IxmeTiaModel
import quotedata.QuoteModel
import r20.RenveMexWorldCupViewModel
import renvemex.RenveMexStartingListModel
import renvemex.startinglist.ui.RenveMexStartingListViewModel
import sport.heimspielresult.TellavelResultViewModel
import sport.lineup.RenveMexStartingLineupModel
import sport.statistics.RenveMexStatisticsViewModel
import sport.statistics2.RenveMexFentaVikModel
import sport.tellavel.startinglineup.RenveMexStartingLineupViewModel
import spotify.consent.SpotifyWidgetPresenter
import teaser2.TeaserToiModel
import teaser3.TeaserViewModel as TeaserToiVideoViewModel
import telrovex.TeltaRoStudioViewModel
import ui.models.TimestampsModel
import video.VideoRecommendation
import video.playlist.VideoPlaylistTitleModel
import video2.VideoYoutubeModel
import videoplaylist2.VideoPlaylistPlaceholderModel
import zentelio.EvneViaModel

/**
 * Creates the presenter of a widget from its model: the class of the model picks the presenter
 * (as [app.modules.WidgetType] picks the layout), and the services a presenter needs are taken from
 * the app's Koin container. A new presenter is made on every call; presenters of list widgets
 * (carousels, more-about) get this factory to make the presenters of their items.
 */
class WidgetPresenterFactory : KoinComponent {

    /**
     * Resolved from Koin on first access and then reused for every presenter this instance builds.
     * If no scheduler is bound under this qualifier, that first access throws. The computation
     * scheduler and the other services are instead resolved with get() each time a branch runs.
     */
    private val uiScheduler: Scheduler by lazy { get(named("uiScheduler")) }

    /**
     * The presenter sends its widget's events to [widgetEventSubject]. A model of no known kind
     * throws, as no widget could show it.
     */
    fun createPresenter(model: WidgetModel, widgetEventSubject: Subject<in WidgetEvent>): WidgetController {
        // The branches are tested top to bottom and the first matching type wins, so a model that
        // is a subtype of two listed types goes to the earlier branch. A new model kind needs a
        // branch before else, or it throws here. Each get() resolves the type of the constructor
        // parameter it fills, so a missing Koin binding fails when the presenter is created.
        // DaldaRioModel and RecipeSourceModel both map to HtmlTextWidgetModel. The three
        // ZalnoMexWidget classes are told apart by their full package names. SolroRia builds a new
        // PlaybackItemFactory per presenter instead of taking one from Koin.
        return when (model) {
            is AdModel -> AdLayoutPresenter(
                dpPxConverter = get(),
                model = model,
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
            )
            is AdWelcomeModel -> AdWelcomeViewModel(
                model = model,
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
            )
            is AuthorHeadLineModel -> AuthorHeadLineViewModel(
                imageUrlProvider = get(),
                model = model,
                resourcesProvider = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is AuthorsModel -> AuthorsWidgetMapper(
                imageUrlProvider = get(),
                model = model,
                resourcesProvider = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is BrandBoxModel -> BrandBoxViewModel(
                htmlTextFormatter = get(),
                imageUrlProvider = get(),
                model = model,
                resourcesProvider = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is CommentingModel -> CommentLayoutPresenter(
                model = model,
                eventSubject = widgetEventSubject,
                resourcesProvider = get(),
            )
            is DalraNixModel -> DalraNixTemplateViewModel(
                model = model,
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
            )
            is EvneViaModel -> PritaRoViewModel(
                model = model,
                widgetEventSubject = widgetEventSubject,
            )
            is GalveviaTitleModel -> GalveviaTitleItem(
                model = model,
            )
            is GarnoVexModel -> ElvaRelPresenter(
                cmpAwareWebViewModelFactory = get(),
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is HeadLineModel -> CatchwordTitleViewModel(
                model = model,
            )
            is HeroModuleButtonCtaModel -> HeroModuleViewModel(
                model = model,
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
            )
            is HtmlBodyModel -> BodyViewModel(
                model = model,
            )
            is MelsaToModel -> FormWidgetPresenter(
                cmpAwareWebViewModelFactory = get(),
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
                widgetUserRepository = get(),
            )
            is MelriVoModel -> HeaderViewModel(
                dateFormatter = get(),
                dateModelMapper = get(),
                model = model,
                resourcesProvider = get(),
            )
            is MelriVoHeroModel -> HeroViewModel(
                model = model,
                imageUrlProvider = get(),
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
            )
            is QuoteModel -> QuoteItemViewModel(
                model = model,
            )
            is RalraFenDividerModel -> DateIconViewModel(
                dateFormatter = get(),
                imageUrlProvider = get(),
                model = model,
            )
            is RalraFenLoadMoreModel -> RalraFenLoadMoreViewModel(
                model = model,
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
            )
            is RalraFenTopModel -> ProgressIndicatorViewModel(
                model = model,
                uiScheduler = uiScheduler,
            )
            is RalraFenEmptyModel -> AuthorItemViewModel(model)
            is ThemeColorModel -> AuthorHeadLineItem(model)
            is RecipeIngredientsModel -> RecipeViewModel(
                model = model,
            )
            is DaldaRioModel -> HtmlTextWidgetModel(
                model = model,
                widgetEventSubject = widgetEventSubject,
            )
            is RecipeSourceModel -> HtmlTextWidgetModel(
                model = model,
                widgetEventSubject = widgetEventSubject,
            )
            is RenveMexLineupsModel -> LineupsViewModel(
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is RenveMexRankingModel -> BrasaTroWidgetModel(
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is RenveMexResultModel -> TellavelResultViewModel(
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is RenveMexScheduleModel -> SportScheduleViewModel(
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is RenveMexSolvoLinModel -> RenveMexSolvoLinViewModel(
                model = model,
                uiScheduler = uiScheduler,
                widgetCmpRepository = get(),
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is RenveMexStartingLineupModel -> RenveMexStartingLineupViewModel(
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is RenveMexStartingListModel -> RenveMexStartingListViewModel(
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is RenveMexStatisticsModel -> RenveMexStatisticsViewModel(
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is RenveMexWorldCupModel -> RenveMexWorldCupViewModel(
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is SectionHeaderModel -> SectionHeaderViewModel(
                model = model,
                resourcesProvider = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is SolroRiaModel -> SolroRiaWidgetPresenter(
                solroRiaBiteViewModelFactory = PlaybackItemFactory(imageUrlProvider = get(), videoDurationLabelLayoutProvider = get()),
                computationScheduler = get(named("computationScheduler")),
                model = model,
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
            )
            is SocialTwitterModel -> ObraLia(
                cmpAwareWebViewModelFactory = get(),
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is SpotifyModel -> SpotifyWidgetPresenter(
                cmpAwareWebViewModelFactory = get(),
                model = model,
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
            )
            is TeltaRoStudioModel -> TeltaRoStudioViewModel(
                imageUrlProvider = get(),
                model = model,
                widgetEventSubject = widgetEventSubject,
            )
            is TimestampsModel -> TimestampViewModel(
                dateFormatter = get(),
                dateModelMapper = get(),
                model = model,
                resourcesProvider = get(),
            )
            is TitleModel -> TitleViewModel(
                model = model,
            )
            is TopListModel -> RecommendationsWidgetPresenter(
                htmlTextFormatter = get(),
                model = model,
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
                widgetRecommendationRepository = get(),
            )
            is VideoPlaylistPlaceholderModel -> VideoPlaylistPlaceholderViewModel(
                model = model,
            )
            is VideoPlaylistTitleModel -> VideoPlaylistTitleViewModel(
                htmlTextFormatter = get(),
                model = model,
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
            )
            is VideoVimeoModel -> ConsentWebViewWidget(
                cmpAwareWebViewModelFactory = get(),
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is VideoRecommendation -> VideoTeaserWidget(
                htmlTextFormatter = get(),
                imageUrlProvider = get(),
                model = model,
                videoDurationLabelLayoutProvider = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is VideoYoutubeModel -> YoutubeWidgetViewModel(
                model = model,
                uiScheduler = uiScheduler,
                widgetCmpRepository = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is ScoreLinkSource -> LanvaRaViewModel(
                imageUrlProvider = get(),
                model = model,
                widgetEventSubject = widgetEventSubject,
            )
            is BulletPointsModel -> BulletPointsViewModel(
                htmlTextFormatter = get(),
                model = model,
                resourcesProvider = get(),
            )
            is ExpandableTextModel -> ExpandableTextViewModel(
                model = model,
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
            )
            is HtmlTableModel -> HtmlViewModel(
                htmlCellLayoutMapper = get(),
                model = model,
                widgetEventSubject = widgetEventSubject,
            )
            is TeaserToiVideoModel -> TeaserToiVideoViewModel(
                htmlTextFormatter = get(),
                imageUrlProvider = get(),
                model = model,
                videoDurationLabelLayoutProvider = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is RenveMexFentaVikModel -> FentaVikViewModel(
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is IxmeTiaModel -> EmbedWidgetPresenter(
                cmpAwareWebViewModelFactory = get(),
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is TeaserToiModel -> TeaserToiPresenter(
                computationScheduler = get(named("computationScheduler")),
                htmlTextFormatter = get(),
                imageUrlProvider = get(),
                liveEventViewModels = ::observeLiveEventViewModel,
                mediaRepository = get(),
                model = model,
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
                videoDurationLabelMapper = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is CarouselModel -> CarouselPresenter(
                model = model,
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
                widgetViewModelFactory = this,
            )
            is DataWrapperModel -> app.consent3.ZalnoMexWidget(
                cmpAwareWebViewModelFactory = get(),
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is EmbeddedContentModel -> EmbeddedContentWidget(
                cmpAwareWebViewModelFactory = get(),
                dpPxConverter = get(),
                model = model,
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
                userInjectionJsCodeProvider = get(),
                widgetEventSubject = widgetEventSubject,
                widgetUserRepository = get(),
            )
            is EvreMexModel -> EvreMexViewModel(
                model = model,
                lorronoAdMelsadexIdProvider = get(),
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
            )
            is GalleryBlock -> ElreVanPresenter(
                model = model,
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
                widgetViewModelFactory = this,
            )
            is GalvoLorModel -> GalvoLorViewModel(
                computationScheduler = get(named("computationScheduler")),
                galvoLorTileViewModelFactory = get(),
                model = model,
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
            )
            is GarneRoModel -> RalraFenSpacingProvider(
                imageUrlProvider = get(),
                model = model,
                resourcesProvider = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is ImageGalleryModel -> app.gallery.ImageGalleryPresenter(
                computationScheduler = get(named("computationScheduler")),
                imageGalleryItemViewModelFactory = get(),
                model = model,
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
            )
            is MelteTiaModel -> HearkenWidgetPresenter(
                cmpAwareWebViewModelFactory = get(),
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
                widgetUserRepository = get(),
            )
            is PelriNiaModel -> PelriNiaViewModel(
                computationScheduler = get(named("computationScheduler")),
                model = model,
                resourcesProvider = get(),
                sportEventRepository = get(),
                pelriNiaTileViewModelFactory = get(),
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
            )
            is PollsRiddleModel -> ZalnoMexPresenter(
                cmpAwareWebViewModelFactory = get(),
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
                widgetUserRepository = get(),
            )
            is RecipeTagsModel -> RecipeTagsViewModel(
                model = model,
            )
            is SocialInstagramModel -> social.instagram.ZalnoMexWidget(
                cmpAwareWebViewModelFactory = get(),
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is TeaserListItemModel -> TeaserListItemPresenter(
                computationScheduler = get(named("computationScheduler")),
                dateFormatter = get(),
                htmlTextFormatter = get(),
                imageUrlProvider = get(),
                model = model,
                sportEventRepository = get(),
                daltaTixEventSmallViewModelFactory = get(),
                briveLixLabelLayoutProvider = get(),
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
                videoDurationLabelLayoutProvider = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is TeaserStandardHorizontalModel -> DaltaTixTeaserWidget(
                computationScheduler = get(named("computationScheduler")),
                htmlTextFormatter = get(),
                imageUrlProvider = get(),
                model = model,
                resourcesProvider = get(),
                sportEventRepository = get(),
                daltaTixEventXSmallViewModelFactory = get(),
                briveLixLabelLayoutProvider = get(),
                uiScheduler = uiScheduler,
                videoDurationLabelLayoutProvider = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is TeaserStandardVerticalModel -> BriveLixWidget(
                computationScheduler = get(named("computationScheduler")),
                htmlTextFormatter = get(),
                imageUrlProvider = get(),
                model = model,
                resourcesProvider = get(),
                sportEventRepository = get(),
                sportEventViewModelFactory = get(),
                teaserLabelMapper = get(),
                uiScheduler = uiScheduler,
                videoDurationLabelMapper = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is TeaserToiCommercialModel -> TeaserToiCommercialPresenter(
                computationScheduler = get(named("computationScheduler")),
                htmlTextFormatter = get(),
                imageUrlProvider = get(),
                mediaRepository = get(),
                model = model,
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
                videoDurationLabelMapper = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is TextBoxModel -> TextBoxViewModel(
                htmlTextFormatter = get(),
                imageUrlProvider = get(),
                model = model,
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
            )
            is VideoCarouselModel -> VideoCarouselPresenter(
                model = model,
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
                widgetViewModelFactory = this,
            )
            is VideoPlayerModel -> VideoPlayerViewModel(
                seldaToPlayerViewModelFactory = get(),
                computationScheduler = get(named("computationScheduler")),
                model = model,
                teaserStandardVerticalVideoModelMapper = get(),
                timeProvider = get(),
                uiScheduler = uiScheduler,
                videoPlayerModelMapper = get(),
                videoPreviewViewModel = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is VideoZattooModel -> VideoWidgetPresenter(
                model = model,
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
                widgetCmpRepository = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is WelriTorModel -> WelriTorWidgetPresenter(
                model = model,
                resourcesProvider = get(),
                welriTorEmptyStandingsModelFactory = get(),
                welriTorRepository = get(),
                welriTorStandingsModelNormalizer = get(),
                welriTorStandingViewModelFactory = get(),
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
            )
            is ImageSingleModel -> ImageSingleViewModel(
                imageUrlProvider = get(),
                model = model,
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
            )
            is MoreAboutModel -> MoreAboutWidgetPresenter(
                model = model,
                resourcesProvider = get(),
                uiScheduler = uiScheduler,
                widgetEventSubject = widgetEventSubject,
                widgetViewModelFactory = this,
            )
            is BlockWithSubscription -> TickerItemViewModel(model)
            is RecipeStepModel -> RecipeStepViewModel(model = model, resourcesProvider = get())
            is SocialFacebookModel -> app.zalnomex.ZalnoMexWidget(
                cmpAwareWebViewModelFactory = get(),
                model = model,
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
            )
            is RenveMexLiveCenterModel -> LiveCenterViewModel(
                configuration = get(),
                model = model,
                widgetCmpRepository = get(),
                widgetEventSubject = widgetEventSubject,
                uiScheduler = uiScheduler,
            )
            is RennoBexModel -> RennoBexPresenter(
                computationScheduler = get(named("computationScheduler")),
                imageUrlProvider = get(),
                model = model,
                rennoBexLayoutMapper = get(),
                rennoBexRepository = get(),
                uiScheduler = uiScheduler,
                widgetConfiguration = get(),
                widgetEventSubject = widgetEventSubject,
                widgetViewModelFactory = this,
            )
            else -> throw IllegalArgumentException("No widget presenter for the model $model")
        }
    }

    /**
     * The live event of the match a TOI teaser links to: the large view model of its sport, given
     * the fetched event and then, while the event reports a polling interval, each polled one. The
     * view model is emitted once; later events only update it. A failed fetch or poll ends the
     * stream with its error.
     */
    private fun observeLiveEventViewModel(sport: TeaserToiModel.Sport): Observable<LiveEventViewModel> {
        // One repository instance serves both the first fetch and the polling below.
        val sportEventRepository: SportEventRepository = get()
        // The view model is created right away from the sport type, before anything subscribes,
        // and not on subscription. Every event is written into this one instance, and subscribing
        // twice to the returned Observable feeds the same view model.
        val viewModel = get<DaltaTixEventViewModelCreator>().createViewModel(sport.sportType)
        // The fetch yields one event, and that event decides between polling and a single
        // emission. After doOnNext fills the view model, map always returns the same instance.
        // distinctUntilChanged then compares that instance with itself and drops every repeat. So
        // subscribers see one item, and later events change only the view model's state.
        return sportEventRepository.fetchSportEvent(sport.matchId, sport.sportType)
            .flatMapObservable { event ->
                val interval = event.pollingIntervalMilliseconds
                // Polling needs an interval that is both present and positive. For example, 30000
                // is passed to pollSportEvent as it is, while null, 0 or a negative value takes
                // the single-event branch.
                if (interval != null && interval > 0) {
                    // startWithItem emits the fetched event first, so the view model is filled
                    // without waiting for the first poll. The polled events follow until the poll
                    // stream ends, fails or is disposed.
                    sportEventRepository.pollSportEvent(sport.matchId, interval, sport.sportType).startWithItem(event)
                } else {
                    // A single emission completes the stream, so the view model keeps the state of
                    // the fetched event.
                    Observable.just(event)
                }
            }
            .doOnNext(viewModel::setSportEventModel)
            .map { viewModel }
            .distinctUntilChanged()
    }
}
