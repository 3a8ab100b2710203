/*
 * Wires a HomeViewModel for the home screen. Each call creates a fresh event subject and a fresh
 * widget-list subject and shares them: the view model and the HomeEventTracker get the same event
 * subject, and the view model and the WidgetCoordinator get the same widget-list subject. Page
 * metadata comes from the scope's ArticleSource, wrapped in LoadedPageMetadata. Most other
 * dependencies are resolved from the scope by type.
 */
package app.di18

import app.feed.WidgetCoordinator
import app.home.HomeViewModel
import app.news.NewsPageFetcher
import app.ui.nav.ArticleSource
import app.ui.nav.HasWidgetTracker
import app.ui.nav.LoadedPageMetadata
import app.ui.nav.PageNavigator
import app.ui.nav.WidgetListViewModel
import ui.home.tracking.HomeEventTracker
import app.events.AppEvent
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Home screen [HomeViewModel] factory.
 */
class ScreenViewModelFactory : Function2<Scope, ParametersHolder, HomeViewModel> {

  override fun invoke(factory: Scope, parametersHolder: ParametersHolder): HomeViewModel {
    // The PublishSubject delivers only events emitted after a subscriber joins, while the
    // BehaviorSubject on the next line replays its latest widget list to each new subscriber.
    val loadSignal = PublishSubject.create<AppEvent>()
    val widgetListIn = BehaviorSubject.create<WidgetListViewModel>()
    val metadataHolder = factory.get<ArticleSource>()
    val hasWidgetTracker = factory.get<HasWidgetTracker>()
    // The pip controller is read from the resolved tracker rather than resolved on its own, so the
    // coordinator uses that tracker's controller.
    val tvPipController = hasWidgetTracker.floatingPlayerController
    val pageNavigator = factory.get<PageNavigator>()
    // Parameters handed to the widget coordinator
    val onItemPositionChangedIn = parametersOf(PlayerHostDependencies(
        loadSignal,
        tvPipController,
        LoadedPageMetadata(metadataHolder),
        pageNavigator,
        widgetListIn
    ))

    // Each LoadedPageMetadata here is a separate wrapper around the same ArticleSource, and the
    // two scheduler lookups need named qualifiers.
    return HomeViewModel(
        activateAdContextUseCase = factory.get(),
        adWelcomeModelFactory = factory.get(),
        bottomNavigationItemPathProvider = factory.get(),
        computationScheduler = factory.get(qualifier = named("computationScheduler")),
        configuration = factory.get(),
        eventSubject = loadSignal,
        fetchHomePageUseCase = factory
            .get<NewsPageFetcher>(parameters = { parametersOf(metadataHolder) }),
        homeTrackingEventDispatcher = factory.get<HomeEventTracker>(parameters = { parametersOf(
            loadSignal,
            LoadedPageMetadata(metadataHolder)
        ) }),
        metadataProvider = LoadedPageMetadata(metadataHolder),
        navigationController = pageNavigator,
        resetAdPlacementPositionCounterUseCase = factory.get(),
        resourcesProvider = factory.get(),
        screenViewModelsSubject = widgetListIn,
        startPianoExperienceUseCase = factory.get(),
        subscriptionRepository = factory.get(),
        uiScheduler = factory.get(qualifier = named("uiScheduler")),
        userToolbarIconLayoutMapper = factory.get(),
        userRepository = factory.get(),
        widgetCoordinator = factory.get<WidgetCoordinator>(parameters = { onItemPositionChangedIn }),
        widgetViewModelFactory = factory.get(),
        widgetViewModelRepository = factory.get()
    )
  }

  companion object {
    val instance = ScreenViewModelFactory()
  }
}
