/*
 * Builds the Koin module that wires the app's screens, presenters, trackers and helpers. Most
 * types are factories, so each lookup builds a new instance, while three are singles and three are
 * view models. Each definition is an object implementing Function2<Scope, ParametersHolder, T>,
 * which Koin calls with the resolving scope and the lookup's parameters. Several definitions
 * destructure those parameters by position, so callers must pass them in that order and with those
 * types. The dossier screen's view model definition is the longest chain: it creates the event and
 * widget-list subjects, builds a paging pipeline, resolves a DossierViewModel and a
 * WidgetCoordinator with parameters, and hands all of them to the view model.
 */
package app.di18

import android.content.Context
import app.adconfig.AdConfigFactory
import app.analytics2.TrackEventListener
import app.analytics4.RalraFenButtonTracker
import app.analytics4.GenericEventTracker
import app.analytics4.MyServicesTracker
import app.analytics4.OutboundLinkTracker
import app.auth.LoginStarter
import cast.CastInitializer
import ralletro.RalraFenPresenter
import app.ralletro.RalraFenPageRepository
import display.DensityConverter
import app.events5.DossierViewModel
import tracking.DossierTracker
import app.events.AppEvent
import app.feed.WidgetCoordinator
import app.hero.ConfigStringProvider
import app.hero.UrlQueryParamsProvider
import app.ui.nav.UserSession as ListStateHolder
import menu.MenuMetadataProvider
import app.news.NewsPageFetcher
import tordanex.TordaNexSource as PageLoader
import paging.PageLoader as PagingController
import app.news2.NewsPageFetcher as PagingSource
import app.widget.WidgetListStore as PipController
import app.resources.ResourceProvider
import app.ui.nav.WidgetListViewModel
import app.screen.mapping.LoginLauncherFactory
import app.screen.mapping.VideoModelMapper
import app.screen.mapping.WebViewTrackerFactory
import ad.ActivateContextUseCase as ScreenDataSource
import ad.ResetPlacementCounterUseCase as ScreenSettings
import app.sydano.AdWelcomeModelFactory as ScreenTracker
import seldato.pip.SeldaToPipController as WidgetTracker
import app.ui.binding.NonRecyclableWidgetViewHolderFactory
import app.ui.binding.WidgetAdapter
import app.ui.nav.AnalyticsActions
import app.ui.nav.AppComponents
import app.ui.nav.ArticleSource
import app.ui.nav.Dismissible
import app.ui.nav.HasWidgetTracker
import app.ui.nav.MetadataHolder
import app.ui.nav.PageActions
import app.ui.nav.PageNavigator
import app.ui.nav.UserSession
import app.urls.UrlProvider
import lorbevik.SydaNoLoader
import app.widgets.WidgetPresenterFactory
import app.widgets.WidgetViewFactory
import ralrafen.RalraFenAdInjector
import app.ads2.AdColorProvider as RalraFenSpacingProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ui.recipe.RecipeSpacingProvider
import action.DossierViewModel as DossierScreenViewModel
import app.di18.PlayerHostDependencies as WidgetDependencies
import app.hero.BottomNavigationPathMapper
import app.toolbar.UserToolbarIconMapper
import app.ui.nav.MetadataSource
import app.ui.nav.LoadedPageMetadata
import widget.spacing.WidgetBackgroundColorProvider

/**
 * Holds the module builder and the definition objects it registers. The objects keep no state, so
 * one object of each serves every lookup.
 */
object AppModule {
    @JvmStatic
    fun createModule(): Module {
        return module {
            // A single: Koin runs UrlProviderDefinition once, on the first lookup, and hands that
            // same UrlProvider to every later request.
            single(definition = UrlProviderDefinition)
            factory(definition = AnalyticsBufferFactory)
            factory(definition = ApiDetailStoreFactory)
            factory(definition = GenericEventTrackerDefinition)
            factory(definition = PathClassifierDefinition)
            factory(definition = RalraFenPostForegroundDrawerDefinition)
            factory(definition = ContextualTrackerDefinition)
            factory(definition = BlockSpacingDefinition)
            factory(definition = SolvaVoTrackerDefinition)
            factory(definition = BrandBoxLinkHandlerFactory)
            // Also a single, so every consumer shares one cache buffer for the life of the
            // container.
            single(definition = CacheBufferFactory)
            factory(definition = CarouselEventHandlerFactory)
            factory(definition = PlayerControlsMapperDefinition)
            factory(definition = CmpEventHandlerFactory)
            factory(definition = CommentingPresenterFactory)
            factory(definition = PictureInPictureSupportDefinition)
            factory(definition = ControllerFactory.instance)
            factory(definition = DalraNixPresenterFactory)
            factory(definition = DetailControllerFactory)
            factory(definition = DetailPresenterFactory)
            factory(definition = DravaLiaLinkControllerFactory)
            factory(definition = EmbeddedContentNavigatorFactory)
            factory(definition = EmbedUrlProviderDefinition)
            factory(definition = ArticlePathResolverDefinition)
            factory(definition = ExportManagerFactory)
            // The explicit type argument registers this definition under ResultListenerRegistrar,
            // the type consumers ask for, instead of under the definition's own return type.
            factory<ch.blick.news.base.interfaces.ScreenResult.ResultListenerRegistrar>(definition = FragmentScreenResultHandlerDefinition)
            factory(definition = GalvoLorPresenterFactory)
            factory(definition = GalvoLorTrackerDefinition)
            factory(definition = GarneRoPresenterFactory)
            factory(definition = HtmlBodyLinkPresenterFactory)
            factory(definition = ImageGalleryControllerFactory)
            factory(definition = ImageLinkControllerFactory)
            factory(definition = ImageLoaderDefinition)
            factory(definition = InlineArticleClickTrackerDefinition)
            factory(definition = InlineArticleLinkTrackerDefinition)
            factory(definition = ItemFactory.instance)
            factory(definition = ItemLoaderFactory)
            factory(definition = ListenerFactory.instance)
            factory(definition = MediaSyncFactory)
            factory(definition = MetadataFactoryDefinition)
            factory(definition = ModelFactory.instance)
            factory(definition = MoreAboutLinkHandlerFactory)
            factory(definition = RalraFenPostSpacingProviderDefinition)
            factory(definition = NetworkMonitorFactory)
            factory(definition = PageSessionDefinition)
            factory(definition = PlaylistTrackerDefinition)
            factory(definition = PairHolderFactory)
            factory(definition = PairResultFactory)
            factory(definition = PairServiceFactory)
            factory(definition = PodcastEventHandlerFactory)
            factory(definition = HeroModuleAnalyticsDefinition)
            factory(definition = PresenterFactory.instance)
            factory(definition = ProcessorFactory.instance)
            factory(definition = ProviderFactory.instance)
            factory(definition = ProviderResultFactory)
            factory(definition = ProviderServiceFactory)
            factory(definition = QuadServiceFactory)
            factory(definition = RalraFenButtonTrackerDefinition)
            factory(definition = ReferenceParserDefinition)
            factory(definition = SydaNoLoaderDefinition)
            // A single, so at most one CastInitializer is built per container, on its first
            // lookup.
            single(definition = CastInitializerDefinition)
            factory(definition = MenuMetadataProviderDefinition)
            factory(definition = LoginStarterDefinition)
            factory(definition = RecipeSpacingProviderDefinition)
            factory(definition = MyServicesTrackerDefinition)
            factory(definition = OutboundLinkTrackerDefinition)
            factory(definition = DossierEventsDefinition)
            factory(definition = WidgetAdapterDefinition)
            factory(definition = ViewBindingFactoryDefinition)
            // Each get() takes its type from the constructor parameter it fills, so that type
            // needs a definition here or in the included module.
            factory { app.navigation2.AppNavigator(get()) }
            // Read by the sport banner and scoreboard screen controllers (click and impression tracking).
            factory { app.analytics4.SportTipTracker(get()) }
            factory(definition = StorageFactory.instance)
            factory(definition = SyncManagerFactory)
            factory(definition = TabBarTrackerDefinition)
            factory(definition = ScreenResultMapperDefinition)
            factory(definition = UseCaseFactory.instance)
            // viewModel definitions are tied to the ViewModelStore of the Android component that
            // asks for them, so the instance survives configuration changes instead of being
            // rebuilt like a factory.
            viewModel(definition = ScreenViewModelFactory.instance)
            factory(definition = RalraFenForegroundDrawerDefinition)
            factory(definition = RecipeBorderDrawerDefinition)
            factory(definition = RalraFenSpacingCalculatorDefinition)
            factory(definition = RalraFenStickyPostDecorationDefinition)
            // Has no dependencies; each lookup gets a new decorator.
            factory { tracking.VideoPlayerTrackingEventDecorator() }
            factory(definition = RequestLoggerFactory)
            factory(definition = SchedulerFactory.instance)
            factory(definition = BitesTrackerDefinition)
            factory(definition = SessionHolderFactory)
            factory(definition = SettingsModelFactory)
            factory(definition = UrlQueryParamsProviderDefinition)
            factory(definition = SubscriptionStoreFactory)
            // The welcome ad controller (SydaNoPresenter) turns the page metadata into its ad parameters with it.
            factory { app.sydano.SydaNoParamsMapper(get(), get()) }
            // The article's HTML tables (HtmlViewModel) lay out their cells with it.
            factory<app.cells.CellFactory> { app.cells.HtmlCellLayoutMapper() }
            factory(definition = SlideshowTrackerDefinition)
            factory(definition = UserToolbarIconMapperFactory)
            factory(definition = WidgetBackgroundColorDefinition)
            factory(definition = WebViewTrackerDefinition)
            factory(definition = RalraFenPresenterDefinition)
            factory(definition = NewsPageFetcherDefinition)
            // The ads SDK use cases of the screens (HomeViewModel, ArticleViewModel), its start
            // (KropkaSdkInitializer) and the debug screen.
            factory(definition = ActivateContextUseCaseDefinition)
            factory(definition = ResetPlacementCounterUseCaseDefinition)
            factory(definition = ResetSydaNoUseCaseDefinition)
            factory(definition = SetProductPublisherIdUseCaseDefinition)
            viewModel(definition = DossierScreenViewModelDefinition)
            // The section screen's view model and its tracker (WeldeRexPresenter, built with the
            // view model's event stream, page source and path).
            viewModel(definition = SectionViewModelDefinition)
            factory(definition = WeldeRexPresenterDefinition)
            factory(definition = VideoModelMapperDefinition)
            factory(definition = RalraFenAdInjectorDefinition)
            factory(definition = RouterFactory.instance)
            factory(definition = WidgetCoordinatorFactory)
            // includes loads every definition of AppModules together with this module, so those
            // types resolve from the same container.
            includes(AppModules.createModule())
        }
    }

    /**
     * Registered as a single, so the ConfigStringProvider runs once to create the shared
     * UrlProvider and is not kept afterwards.
     */
    object UrlProviderDefinition : Function2<Scope, ParametersHolder, UrlProvider> {
        override fun invoke(scope: Scope, params: ParametersHolder): UrlProvider {
            // A null qualifier and null parameters resolve the unnamed AppComponents definition
            // without lookup parameters.
            val components: AppComponents = scope.get(AppComponents::class, null, null)
            return ConfigStringProvider(components).createUrlProvider()
        }
    }


    /**
     * Needs two positional lookup parameters, the event stream and then the metadata. Resolving it
     * without them, or with them in another order, fails when the destructuring casts them.
     */
    internal object RalraFenPresenterDefinition : Function2<Scope, ParametersHolder, RalraFenPresenter> {
        override fun invoke(scope: Scope, params: ParametersHolder): RalraFenPresenter {
            val (events: Observable<AppEvent>, metadata: MetadataHolder) = params

            // The qualifier selects the scheduler registered as "computationScheduler". An
            // unqualified Scheduler lookup would not reach that definition.
            val scheduler: Scheduler = scope.get(Scheduler::class, named("computationScheduler"), null)
            val buttonTracker: RalraFenButtonTracker = scope.get(RalraFenButtonTracker::class, null, null)
            val adInjector: RalraFenAdInjector = scope.get(RalraFenAdInjector::class, null, null)

            // the page repository is created for the metadata of this presenter
            val cuePageRepository: RalraFenPageRepository =
                scope.get(RalraFenPageRepository::class, null) { parametersOf(metadata) }

            // The argument order must match the RalraFenPresenter constructor: the resolved
            // collaborators come first, then the two values taken from the lookup parameters.
            return RalraFenPresenter(scheduler, buttonTracker, adInjector, cuePageRepository, events, metadata)
        }
    }

    /**
     * Each lookup builds a new SydaNoLoader running on the computation scheduler.
     */
    object SydaNoLoaderDefinition : Function2<Scope, ParametersHolder, SydaNoLoader> {
        /**
         * The lookup parameters are ignored, and both dependencies come from the scope.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): SydaNoLoader {
            val scheduler: Scheduler = scope.get(Scheduler::class, named("computationScheduler"))
            val densityConverter: DensityConverter = scope.get(DensityConverter::class)
            return SydaNoLoader(scheduler, densityConverter)
        }
    }

    object CastInitializerDefinition : Function2<Scope, ParametersHolder, CastInitializer> {
        /**
         * Because the definition is registered as a single, the Context it resolves is held by
         * that one CastInitializer for the container's life.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): CastInitializer {
            return CastInitializer(scope.get(Context::class))
        }
    }

    object RecipeSpacingProviderDefinition : Function2<Scope, ParametersHolder, RecipeSpacingProvider> {
        override fun invoke(scope: Scope, params: ParametersHolder): RecipeSpacingProvider {
            return RecipeSpacingProvider(scope.get(ResourceProvider::class))
        }
    }

    object LoginStarterDefinition : Function2<Scope, ParametersHolder, LoginStarter> {
        /**
         * The LoginStarter is whatever LoginLauncherFactory builds around the resolved
         * PageActions. A new LoginLauncherFactory is made on every lookup.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): LoginStarter {
            val actions: PageActions = scope.get(PageActions::class)
            return LoginLauncherFactory().createLoginLauncher(actions)
        }
    }

    object MenuMetadataProviderDefinition : Function2<Scope, ParametersHolder, MenuMetadataProvider> {
        override fun invoke(scope: Scope, params: ParametersHolder): MenuMetadataProvider {
            // Takes no dependencies and no parameters; each lookup gets a fresh provider.
            return MenuMetadataProvider()
        }
    }

    object WebViewTrackerDefinition : Function2<Scope, ParametersHolder, TrackEventListener> {
        /**
         * Registered under TrackEventListener, so any lookup of that type receives this web view
         * tracker wrapping the resolved GenericEventTracker.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): TrackEventListener {
            val tracker: GenericEventTracker = scope.get(GenericEventTracker::class)
            return WebViewTrackerFactory().createWebViewTracker(tracker)
        }
    }

    internal object WidgetAdapterDefinition : Function2<Scope, ParametersHolder, WidgetAdapter> {
        override fun invoke(scope: Scope, params: ParametersHolder): WidgetAdapter {
           // Both view factories are resolved by reified type, with no qualifier or parameters.
           return WidgetAdapter(scope.get<NonRecyclableWidgetViewHolderFactory>(), scope.get<WidgetViewFactory>())
        }
    }

    object DossierEventsDefinition : Function2<Scope, ParametersHolder, DossierViewModel> {
        override fun invoke(scope: Scope, params: ParametersHolder): DossierViewModel {
            // Takes three positional parameters: the event stream, the metadata source and the
            // screen string. DossierScreenViewModelDefinition supplies them when it resolves this
            // type.
            val (events: Observable<AppEvent>, metadata: MetadataSource, screen: String) = params

            val scheduler: Scheduler = scope.get(Scheduler::class, named("computationScheduler"), null)
            val provider: UrlQueryParamsProvider = scope.get()
            val actions: AnalyticsActions = scope.get()
            val use: DossierTracker = DossierTracker(provider, actions)

            // MyServicesTracker is registered as a factory, so each DossierViewModel gets its own
            // tracker.
            val tracker: MyServicesTracker = scope.get()

            // DossierTracker is built here instead of being resolved, so every
            // DossierViewModel gets its own use case.
            return DossierViewModel(scheduler, events, metadata, screen, use, tracker)
        }
    }

    object VideoModelMapperDefinition : Function2<Scope, ParametersHolder, VideoModelMapper> {
        override fun invoke(scope: Scope, params: ParametersHolder): VideoModelMapper {
            return VideoModelMapper()
        }
    }

    object MyServicesTrackerDefinition : Function2<Scope, ParametersHolder, MyServicesTracker> {
        override fun invoke(scope: Scope, params: ParametersHolder): MyServicesTracker {
            // Each lookup builds a new tracker around the resolved AnalyticsActions.
            return MyServicesTracker(scope.get<AnalyticsActions>())}
    }

    object OutboundLinkTrackerDefinition : Function2<Scope, ParametersHolder, OutboundLinkTracker> {
        override fun invoke(scope: Scope, params: ParametersHolder): OutboundLinkTracker {
            // Like the tracker above, each lookup builds a new tracker around the resolved
            // AnalyticsActions.
            return OutboundLinkTracker(scope.get<AnalyticsActions>())}
    }

    object WidgetBackgroundColorDefinition : Function2<Scope, ParametersHolder, WidgetBackgroundColorProvider> {
        override fun invoke(scope: Scope, params: ParametersHolder): WidgetBackgroundColorProvider {
            // Gets its values through ResourceProvider and is not given a Context directly.
            return WidgetBackgroundColorProvider(scope.get<ResourceProvider>())
        }
    }

    object NewsPageFetcherDefinition : Function2<Scope, ParametersHolder, NewsPageFetcher> {
        override fun invoke(scope: Scope, params: ParametersHolder): NewsPageFetcher {
            // Takes one positional parameter, the ArticleSource handed to the fetcher. The
            // scheduler comes from the scope.
            val (source: ArticleSource) = params
            val scheduler: Scheduler = scope.get(Scheduler::class, named("computationScheduler"), null)
            return NewsPageFetcher(scheduler, source)
        }
    }

    object DossierScreenViewModelDefinition : Function2<Scope, ParametersHolder, DossierScreenViewModel> {
        override fun invoke(scope: Scope, params: ParametersHolder): DossierScreenViewModel {

            // Expects one positional parameter, the screen string. Everything else is built here
            // or resolved, so each view model gets its own event subject, paging chain and widget
            // coordinator.
            val (screen: String) = params
            // A PublishSubject delivers only events emitted after a subscriber attaches. The same
            // subject goes to the DossierViewModel, the widget dependencies and the screen view
            // model, so all three share one event stream.
            val events = PublishSubject.create<AppEvent>()
            // A BehaviorSubject replays the latest WidgetListViewModel value, so the widget
            // coordinator can subscribe after the first value and still receive it.
            val screenViewModels = BehaviorSubject.create<WidgetListViewModel>()
            // The ArticleSource is resolved once and reused for the paging chain, the page
            // metadata and the DossierViewModel parameters, so all of them work on the same
            // source.
            val source: ArticleSource = scope.get()
            // The paging chain is constructed directly rather than resolved, each stage wrapping
            // the previous one. PagingSource takes the scheduler and the source, PageLoader takes
            // PagingSource and the screen, and PagingController takes the scheduler and
            // PageLoader.
            val pagingSource = PagingSource(scope.get<Scheduler>(named("computationScheduler")), source)
            val pageLoader = PageLoader(pagingSource, screen)
            val pagingController = PagingController(scope.get<Scheduler>(named("computationScheduler")), pageLoader)
            // The widget tracker is read from the floatingPlayerController property of the
            // resolved HasWidgetTracker, not resolved as its own type.
            val widgetTracker: WidgetTracker = scope.get<HasWidgetTracker>().floatingPlayerController
            val navigator: PageNavigator = scope.get()
            // handed to the widget coordinator as its definition parameters
            val widgetParams = parametersOf(
                WidgetDependencies(events, widgetTracker, LoadedPageMetadata(source), navigator, screenViewModels)
            )

            // The argument order must match the constructor. The computation and UI schedulers
            // differ only by their qualifiers, and screenViewModels is the same subject instance
            // given to the widget coordinator.
            return DossierScreenViewModel(
                scope.get<ScreenDataSource>(),
                scope.get<ScreenTracker>(),
                scope.get<BottomNavigationPathMapper>(),
                scope.get<Scheduler>(named("computationScheduler")),
                scope.get<AppComponents>(),
                scope.get<DossierViewModel>(parameters = QualifierParametersProvider(events, source, screen)),
                events,
                source,
                pagingController,
                scope.get<PageNavigator>(),
                screen,
                scope.get<ScreenSettings>(),
                scope.get<ResourceProvider>(),
                screenViewModels,
                scope.get<Scheduler>(named("uiScheduler")),
                scope.get<UserToolbarIconMapper>(),
                scope.get<ListStateHolder>(),
                scope.get<WidgetCoordinator> { widgetParams },
                scope.get<WidgetPresenterFactory>(),
                scope.get<PipController>()
            )
        }
    }

    object RalraFenAdInjectorDefinition : Function2<Scope, ParametersHolder, RalraFenAdInjector> {
        /**
         * Each lookup builds a new injector from the resolved spacing provider and ad config
         * factory. RalraFenPresenterDefinition resolves one injector for each presenter.
         */
        override fun invoke(scope: Scope, params: ParametersHolder): RalraFenAdInjector {
            return RalraFenAdInjector(scope.get(RalraFenSpacingProvider::class), scope.get(
                AdConfigFactory::class))
        }
    }
}
