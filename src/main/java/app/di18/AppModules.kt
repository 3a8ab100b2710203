/*
 * Registers per-screen widget controllers with Koin and resolves them as one list. createModule
 * declares factories inside a scope qualified by the ScreenDependencies type. Each factory builds
 * one controller from a ScreenDependencies value passed in as a resolution parameter, and a few
 * also take named schedulers from the container. getDefinitions then asks a scope for a fixed
 * sequence of types, hands the same ScreenDependencies to every lookup, and returns the results
 * typed as Resettable. The module must be loaded and such a scope opened before getDefinitions
 * runs; since every declaration is a factory, each call builds fresh instances.
 */
package app.di18

import ads.telrovex.TeltaRoStudioPresenter
import app.authors.AuthorLinkHandler
import app.banner.BannerLinkPresenter
import app.brandbox2.BrandBoxLinkHandler
import app.carousel6.CarouselEventHandler
import app.dispatch2.SportMatchesController
import app.htmlbody.HtmlBodyLinkPresenter
import app.garnero.GarneRoPresenter
import app.lineup.link.LineupLinkPresenter
import app.news.dispatch.TeaserVerticalPresenter
import app.dalranix.DalraNixPresenter
import app.podcast.PodcastEventHandler
import app.scoreboard.ScoreboardPresenter
import app.social.SocialFacebookPresenter
import app.fenvitia.FenviTiaHandler
import app.sport.lineups.LineupLinkNavigator
import app.evbenor.EvbeNorHandler
import app.zentelio.EvneViaPresenter
import app.twitter.TwitterPresenter
import app.worldcup.WorldCupLinkPresenter
import article.moreabout.MoreAboutLinkHandler
import presenter.BitesPresenter
import commenting2.CommentingPresenter
import app.ui.nav.Resettable
import embeddedcontent.EmbeddedContentNavigator
import gallery.ImageLinkController
import zenbefen.HeroModuleRelatedItemsController
import html.table.links.HtmlTableLinkHandler
import imagegallery.ImageGalleryController
import talrilia.GalvoLorPresenter
import linkevents.LinkEventsSubscriber
import verticalvideo.CydeVoControlsPresenter as ReadingListPresenter
import recommendation.RecommendationsWidgetPresenter
import reader.SocialMediaPresenter
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import sectionlinks.SectionLinkController
import social.instagram2.InstagramEventPresenter
import sponsor.SponsorTracker
import sport.links.RalreVioLinkHandler
import sport.player.links.SportPlayerLinkHandler
import dravalia.DravaLiaLinkController
import spotify.SpotifyEventSubscriber
import teaser.toi.commercial.TeaserToiCommercialController
import textbox3.TextBoxEventPresenter
import news.teaser.toivideo.TeaserToiVideoTracker
import video.carousel.links.VideoCarouselNavigator
import videoplayer.VideoPlayerPresenter
import videoplaylist.widget.VideoPlaylistPresenter
import sydano.SydaNoPresenter
import widgets.teaser.toi.TeaserToiVideoPresenter

/**
 * Holds no state of its own; both functions work only on their arguments and on the Koin
 * definitions registered through createModule.
 */
object AppModules {

    /**
     * Delegates to buildDefinitions on the given scope, which must resolve each requested type or
     * Koin throws during that lookup and no list is returned. Two screens with different
     * ScreenDependencies values therefore get two separate lists, each built from its own
     * dependencies.
     */
    fun getDefinitions(screenScope: Scope, screenDependencies: ScreenDependencies): List<Resettable> =
        screenScope.buildDefinitions(screenDependencies)

    /**
     * Builds a new Module on each call; nothing in it can be resolved until it is loaded into a
     * Koin application and a scope with the ScreenDependencies qualifier is created.
     */
    fun createModule(): Module = module {
        // Definitions declared here are scoped: only a scope created with the ScreenDependencies
        // type qualifier can resolve them, not the root scope.
        scope(named<ScreenDependencies>()) {
            // Definitions passed by name must have Koin's definition type, a function with a Scope
            // receiver that takes the ParametersHolder, so they get the same
            // parametersOf(screenDependencies) holder as the inline lambdas.
            factory(definition = TeltaRoStudioPresenterFactory)
            factory(definition = TrackerServiceFactory)
            factory(definition = SocialMediaPresenterFactory)
            factory(definition = PairResultFactory)
            // The destructured value is the first entry of the parameter holder, so resolving
            // BitesPresenter without a ScreenDependencies parameter makes Koin fail here. The
            // scheduler is the only argument taken from the container, by the qualifier
            // "computationScheduler", with its type inferred from the constructor.
            factory { (screenDependencies: ScreenDependencies) -> BitesPresenter(
                computationScheduler = get(named("computationScheduler")),
                events = screenDependencies.events,
                floatingPlayerController = screenDependencies.floatingPlayerController,
                metadataProvider = screenDependencies.metadataProvider,
                navigationController = screenDependencies.navigationController
            ) }
            factory(definition = BrandBoxLinkHandlerFactory)
            factory(definition = CarouselEventHandlerFactory)
            factory(definition = CommentingPresenterFactory)

            factory(definition = CmpEventHandlerFactory)
            // Koin keys factories by class. Writing the full package keeps the WebViewPresenter
            // and EmbeddedContentPresenter classes from different packages apart: each gets its
            // own entry here and its own lookup in buildDefinitions.
            factory { (screenDependencies: ScreenDependencies) ->
                login.navigation.WebViewPresenter(
                    screenDependencies.cmpRepository,
                    screenDependencies.events,
                    screenDependencies.metadataProvider,
                    screenDependencies.navigationController,
                    screenDependencies.webViewTracker,
                    screenDependencies.widgetControllerActionSubject
                ) }
            // Like several handlers below, it takes only events, metadataProvider and
            // navigationController, passed by position, so the argument order must follow the
            // constructor's parameter order.
            factory { (screenDependencies: ScreenDependencies) -> LinkEventsSubscriber(screenDependencies.events, screenDependencies.metadataProvider, screenDependencies.navigationController) }
            // Gets cmpRepository, events, metadataProvider, navigationController and
            // widgetControllerActionSubject, but no web view tracker, unlike the WebViewPresenter
            // variants.
            factory { (screenDependencies: ScreenDependencies) ->
                app.embeddedcontent.EmbeddedContentPresenter(
                    screenDependencies.cmpRepository,
                    screenDependencies.events,
                    screenDependencies.metadataProvider,
                    screenDependencies.navigationController,
                    screenDependencies.widgetControllerActionSubject
                ) }
            // Same five arguments as the app.embeddedcontent presenter above, but a different
            // class, so both are built and both appear in the resolved list.
            factory { (screenDependencies: ScreenDependencies) ->
                app.embedded.EmbeddedContentPresenter(
                    screenDependencies.cmpRepository,
                    screenDependencies.events,
                    screenDependencies.metadataProvider,
                    screenDependencies.navigationController,
                    screenDependencies.widgetControllerActionSubject
                ) }
            // Receives only events and widgetControllerActionSubject; no navigation controller or
            // metadata provider reaches this controller.
            factory { (screenDependencies: ScreenDependencies) -> HeroModuleRelatedItemsController(screenDependencies.events, screenDependencies.widgetControllerActionSubject) }
            factory { (screenDependencies: ScreenDependencies) -> HtmlTableLinkHandler(screenDependencies.events, screenDependencies.metadataProvider, screenDependencies.navigationController) }
            factory(definition = HtmlBodyLinkPresenterFactory)
            factory(definition = ImageGalleryControllerFactory)
            factory(definition = ImageLinkControllerFactory)
            factory(definition = GarneRoPresenterFactory)
            factory(definition = GalvoLorPresenterFactory)
            factory(definition = MoreAboutLinkHandlerFactory)
            factory(definition = DalraNixPresenterFactory)
            factory(definition = PodcastEventHandlerFactory)
            factory(definition = EmbeddedContentNavigatorFactory)

            factory(definition = ResultServiceFactory)
            factory(definition = PairServiceFactory)
            factory(definition = TripleServiceFactory)
            factory(definition = QuadServiceFactory)
            factory(definition = SextetServiceFactory)
            factory(definition = ProviderServiceFactory)
            factory(definition = SchedulerBoundServiceFactory)
            factory(definition = ViewServiceFactory)
            factory(definition = WideServiceFactory)
            // Built from the same six dependencies, in the same positional order, as the
            // login.navigation WebViewPresenter, yet a separate class with its own Koin entry.
            factory { (screenDependencies: ScreenDependencies) ->
                webview2.WebViewPresenter(
                    screenDependencies.cmpRepository,
                    screenDependencies.events,
                    screenDependencies.metadataProvider,
                    screenDependencies.navigationController,
                    screenDependencies.webViewTracker,
                    screenDependencies.widgetControllerActionSubject
                ) }
            // EvbeNorHandler and RalreVioLinkHandler below receive the same three dependencies as
            // LinkEventsSubscriber, in the same order.
            factory { (screenDependencies: ScreenDependencies) -> EvbeNorHandler(screenDependencies.events, screenDependencies.metadataProvider, screenDependencies.navigationController) }
            factory { (screenDependencies: ScreenDependencies) -> RalreVioLinkHandler(screenDependencies.events, screenDependencies.metadataProvider, screenDependencies.navigationController) }

            // The app.webview variant, distinct from the webview2 and login.navigation classes
            // despite identical constructor arguments.
            factory { (screenDependencies: ScreenDependencies) ->
                app.webview.WebViewPresenter(
                    screenDependencies.cmpRepository,
                    screenDependencies.events,
                    screenDependencies.metadataProvider,
                    screenDependencies.navigationController,
                    screenDependencies.webViewTracker,
                    screenDependencies.widgetControllerActionSubject
                ) }
            factory { (screenDependencies: ScreenDependencies) -> LineupLinkPresenter(screenDependencies.events, screenDependencies.metadataProvider, screenDependencies.navigationController) }
            // Written out in full because buildDefinitions also requests
            // app.navigation.LinkNavigator, a different class with the same simple name.
            factory { (screenDependencies: ScreenDependencies) -> eltevo.LinkNavigator(screenDependencies.events, screenDependencies.metadataProvider, screenDependencies.navigationController) }
            factory(definition = DravaLiaLinkControllerFactory)
            factory(definition = SportPlayerLinkHandlerFactory)
            factory(definition = WorldCupLinkPresenterFactory)
            factory(definition = SportMatchesControllerFactory)
            factory(definition = ScoreboardPresenterFactory)
            factory(definition = SponsorTrackerFactory)
            factory(definition = SpotifyEventSubscriberFactory)
            factory(definition = TeaserTrackingPresenterFactory)
            factory(definition = SchedulerServiceFactory)
            factory(definition = SchedulerResultFactory)
            factory(definition = SchedulerTripleFactory)
            factory(definition = SchedulerQuadFactory)
            factory(definition = SchedulerSextetFactory)
            factory(definition = SchedulerTrackerFactory)
            factory(definition = ProviderResultFactory)

            factory(definition = SchedulerObservableFactory)
            // Named arguments make the order here independent of the constructor's parameter
            // order.
            factory { (screenDependencies: ScreenDependencies) -> EvneViaPresenter(
                metadataProvider = screenDependencies.metadataProvider,
                events = screenDependencies.events,
                navigationController = screenDependencies.navigationController
            ) }
            factory(definition = WideResultFactory)
            // Needs both the "computationScheduler" and "uiScheduler" named definitions from the
            // surrounding container.
            factory(definition = VideoPlayerPresenterFactory)
            // Takes the named computation scheduler from the container like BitesPresenter, but
            // gets widgetControllerActionSubject instead of a navigation controller.
            factory { (screenDependencies: ScreenDependencies) ->
                VideoPlaylistPresenter(
                    computationScheduler = get(named("computationScheduler")),
                    events = screenDependencies.events,
                    metadataProvider = screenDependencies.metadataProvider,
                    widgetControllerActionSubject = screenDependencies.widgetControllerActionSubject
                ) }
            // cmpRepository comes first, ahead of the usual events, metadataProvider and
            // navigationController; no tracker or controller subject is passed.
            factory { (screenDependencies: ScreenDependencies) ->
                app.vimeo.VimeoLinkHandler(
                    screenDependencies.cmpRepository,
                    screenDependencies.events,
                    screenDependencies.metadataProvider,
                    screenDependencies.navigationController
                ) }
            // Reads screenViewModelsObservable and widgetControllerEventSubject (the event
            // subject, not the action subject) from ScreenDependencies, besides the named
            // computation scheduler taken from the container.
            factory { (screenDependencies: ScreenDependencies) ->
                youtube.lifecycle.YoutubePlayerPresenter(
                    cmpRepository = screenDependencies.cmpRepository,
                    computationScheduler = get(named("computationScheduler")),
                    events = screenDependencies.events,
                    navigationController = screenDependencies.navigationController,
                    screenViewModelsObservable = screenDependencies.screenViewModelsObservable,
                    widgetControllerEventSubject = screenDependencies.widgetControllerEventSubject
                ) }
            // Declaration order does not affect resolution; only the order of the list in
            // buildDefinitions decides the order of the returned controllers.
            factory(definition = VideoConsentHandlerFactory)
        }
    }

    // Resolves every widget controller of the screen, handing the screen dependencies over as the definition parameter.
    private fun Scope.buildDefinitions(screenDependencies: ScreenDependencies): List<Resettable> {
        // A lambda rather than a finished holder: Koin invokes it for each lookup, so every get
        // receives a new ParametersHolder wrapping the same screenDependencies object.
        val parameters = { parametersOf(screenDependencies) }
        // Each entry is resolved by class with no qualifier, in the listed order, and the first
        // failing lookup aborts the whole list. listOf<Resettable> makes the compiler require that
        // each requested class is a Resettable. With a value d, the HtmlTableLinkHandler entry
        // runs its factory above with d and passes d.events, d.metadataProvider and
        // d.navigationController. ReadingListPresenter is the import alias of
        // verticalvideo.CydeVoControlsPresenter, so that class is what gets requested.
        return listOf<Resettable>(
            this.get(TeltaRoStudioPresenter::class, null, parameters),
            this.get(SydaNoPresenter::class, null, parameters),
            this.get(SocialMediaPresenter::class, null, parameters),
            this.get(AuthorLinkHandler::class, null, parameters),
            this.get(BitesPresenter::class, null, parameters),
            this.get(BrandBoxLinkHandler::class, null, parameters),
            this.get(CarouselEventHandler::class, null, parameters),
            this.get(CommentingPresenter::class, null, parameters),

            this.get(app.consent5.CmpEventHandler::class, null, parameters),
            this.get(login.navigation.WebViewPresenter::class, null, parameters),
            this.get(LinkEventsSubscriber::class, null, parameters),
            this.get(app.embeddedcontent.EmbeddedContentPresenter::class, null, parameters),
            this.get(app.embedded.EmbeddedContentPresenter::class, null, parameters),
            this.get(HeroModuleRelatedItemsController::class, null, parameters),
            this.get(HtmlTableLinkHandler::class, null, parameters),
            this.get(HtmlBodyLinkPresenter::class, null, parameters),
            this.get(ImageGalleryController::class, null, parameters),
            this.get(ImageLinkController::class, null, parameters),
            this.get(GarneRoPresenter::class, null, parameters),
            this.get(GalvoLorPresenter::class, null, parameters),
            this.get(MoreAboutLinkHandler::class, null, parameters),
            this.get(DalraNixPresenter::class, null, parameters),
            this.get(PodcastEventHandler::class, null, parameters),
            this.get(EmbeddedContentNavigator::class, null, parameters),

            this.get(app.navigation.LinkNavigator::class, null, parameters),
            this.get(SectionLinkController::class, null, parameters),
            this.get(SocialFacebookPresenter::class, null, parameters),
            this.get(InstagramEventPresenter::class, null, parameters),
            this.get(FenviTiaHandler::class, null, parameters),
            this.get(TwitterPresenter::class, null, parameters),
            this.get(BannerLinkPresenter::class, null, parameters),
            this.get(LineupLinkNavigator::class, null, parameters),
            this.get(webview.WebViewPresenter::class, null, parameters),
            this.get(webview2.WebViewPresenter::class, null, parameters),
            this.get(EvbeNorHandler::class, null, parameters),
            this.get(RalreVioLinkHandler::class, null, parameters),

            this.get(app.webview.WebViewPresenter::class, null, parameters),
            this.get(LineupLinkPresenter::class, null, parameters),
            this.get(eltevo.LinkNavigator::class, null, parameters),
            this.get(DravaLiaLinkController::class, null, parameters),
            this.get(SportPlayerLinkHandler::class, null, parameters),
            this.get(WorldCupLinkPresenter::class, null, parameters),
            this.get(SportMatchesController::class, null, parameters),
            this.get(ScoreboardPresenter::class, null, parameters),
            this.get(SponsorTracker::class, null, parameters),
            this.get(SpotifyEventSubscriber::class, null, parameters),
            this.get(teaser.tracking.TeaserTrackingPresenter::class, null, parameters),
            this.get(presenter.TeaserTrackingPresenter::class, null, parameters),
            this.get(TeaserVerticalPresenter::class, null, parameters),
            this.get(ReadingListPresenter::class, null, parameters),
            this.get(TeaserToiCommercialController::class, null, parameters),
            this.get(TeaserToiVideoPresenter::class, null, parameters),
            this.get(TeaserToiVideoTracker::class, null, parameters),
            this.get(TextBoxEventPresenter::class, null, parameters),

            this.get(RecommendationsWidgetPresenter::class, null, parameters),
            this.get(EvneViaPresenter::class, null, parameters),
            this.get(VideoCarouselNavigator::class, null, parameters),
            this.get(VideoPlayerPresenter::class, null, parameters),
            this.get(VideoPlaylistPresenter::class, null, parameters),
            this.get(app.vimeo.VimeoLinkHandler::class, null, parameters),
            this.get(youtube.lifecycle.YoutubePlayerPresenter::class, null, parameters),
            this.get(video.consent.VideoConsentHandler::class, null, parameters)
        )
    }
}
