/*
 * Koin definition that assembles a SectionViewModel for the section named by the context string
 * passed as parameter 0. It builds a page-loading chain, NewsPageFetcher to SectionPageLoader to
 * PageLoader. It then builds two parameter sets for child lookups: a PlayerHostDependencies bundle
 * for WidgetCoordinator, and a subject, listener and context triple for WeldeRexPresenter.
 * Everything else comes from the scope, and all of it is passed positionally to the constructor.
 * Both subjects are created anew on each call, so each view model gets its own event and widget
 * streams.
 */
package app.di18

import app.feed.WidgetCoordinator
import app.hero.BottomNavigationPathMapper
import app.hero.PathClassifier
import app.resources.ResourceProvider
import app.ui.nav.AppComponents
import app.ui.nav.ArticleSource
import app.ui.nav.Dismissible
import app.ui.nav.HasWidgetTracker
import app.ui.nav.LoadedPageMetadata
import app.ui.nav.PageNavigator
import app.ui.nav.UserSession
import app.ui.nav.WidgetListViewModel
import app.widget.WidgetListStore
import app.widgets.WidgetPresenterFactory
import app.toolbar.UserToolbarIconMapper
import app.page.SectionPageLoader
import ad.ActivateContextUseCase
import ad.ResetPlacementCounterUseCase
import app.sydano.AdWelcomeModelFactory
import ch.blick.news.news.container.ui.PageReference
import io.reactivex.rxjava3.core.Scheduler
import paging.PageLoader
import piano.experience.StartPianoExperienceUseCase
import section2.SectionViewModel
import app.news2.NewsPageFetcher as FetchSectionPageUseCase
import org.koin.core.parameter.ParametersHolder
import subscription.SubscriptionRepository
import tracking6.WeldeRexPresenter
import org.koin.core.scope.Scope

object SectionViewModelDefinition : (Scope, ParametersHolder) -> SectionViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SectionViewModel {
        // Required: the context string must be the first positional parameter. It is reused by
        // SectionPageLoader, by the WeldeRexPresenter parameters and by the view model.
        val context = parameters.get<String>(0)
        // This is looked up by type rather than by index, so it is optional. When the caller
        // passes no PageReference.Source, the view model receives null.
        val pageReferenceSource = parameters.getOrNull<PageReference.Source>()
        // The same subject instance goes to RalraFenSpacingProvider, to the WeldeRexPresenter
        // parameters and to SectionViewModel, so all three share one event stream.
        val subject = io.reactivex.rxjava3.subjects.PublishSubject.create<app.events.AppEvent>()
        // Shared with RalraFenSpacingProvider and SectionViewModel, so both see the same list of
        // widget view models.
        val viewModelsSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create<WidgetListViewModel>()
        // One ArticleSource instance has several uses: page fetching, the LoadedPageMetadata in
        // the player dependencies, the second WeldeRexPresenter parameter and a direct view-model
        // argument.
        val contextActivationListener = scope.get<ArticleSource>(null, null)
        val computationScheduler = scope.get<Scheduler>(org.koin.core.qualifier.named("computationScheduler"), null)
        // Page loading is layered. The fetcher runs on the computation scheduler,
        // SectionPageLoader binds it to this context, and PageLoader wraps that with a scheduler
        // of its own.
        val pageExtractor = FetchSectionPageUseCase(computationScheduler, contextActivationListener)
        val sectionPageLoader = SectionPageLoader(pageExtractor, context)
        val ioScheduler = scope.get<Scheduler>(org.koin.core.qualifier.named("computationScheduler"), null)
        val pageLoader = PageLoader(ioScheduler, sectionPageLoader)
        // Only the floatingPlayerController property of HasWidgetTracker is kept, and it goes into
        // PlayerHostDependencies.
        val tracker = scope.get<HasWidgetTracker>(null, null).floatingPlayerController
        val pageNavigator = scope.get<PageNavigator>(null, null)
        // parametersOf runs once here, so the WidgetCoordinator lookup gets this same holder. Its
        // single PlayerHostDependencies value carries both shared subjects.
        val ralraFenSpacingProvider = org.koin.core.parameter.parametersOf(
            (PlayerHostDependencies(
                subject,
                tracker,
                LoadedPageMetadata(contextActivationListener),
                pageNavigator,
                viewModelsSubject
            ))
        )
        val companion = SectionViewModel.Companion
        val activateContextUseCase = scope.get<ActivateContextUseCase>(null, null)
        val adWelcomeModelFactory = scope.get<AdWelcomeModelFactory>(null, null)
        val bottomNavigationPathMapper = scope.get<BottomNavigationPathMapper>(null, null)
        val connectivityController = scope.get<Dismissible>(null, null)
        val baseViewModelScheduler = scope.get<Scheduler>(org.koin.core.qualifier.named("computationScheduler"), null)
        val appComponents = scope.get<AppComponents>(null, null)
        val pipController = scope.get<PathClassifier>(null, null)
        val resetPlacementCounterUseCase = scope.get<ResetPlacementCounterUseCase>(null, null)
        val resourceProvider = scope.get<ResourceProvider>(null, null)
        // The parameters are given as a lambda, so Koin builds them only when it creates the
        // presenter. Their order is events subject, listener, context. This matches indices 0, 1
        // and 2 as WeldeRexPresenterDefinition reads them.
        val weldeRexPresenter = scope.get<WeldeRexPresenter>(
            null,
            { org.koin.core.parameter.parametersOf(subject, contextActivationListener, context) }
        )
        val startPianoExperienceUseCase = scope.get<StartPianoExperienceUseCase>(null, null)
        val repository = scope.get<SubscriptionRepository>(null, null)
        val uiScheduler = scope.get<Scheduler>(org.koin.core.qualifier.named("uiScheduler"), null)
        val userSession = scope.get<UserSession>(null, null)
        val userToolbarIconMapper = scope.get<UserToolbarIconMapper>(null, null)
        val widgetCoordinator = scope.get<WidgetCoordinator>(
            null, { ralraFenSpacingProvider }
        )
        val widgetPresenterFactory = scope.get<WidgetPresenterFactory>(null, null)
        val widgetListStore = scope.get<WidgetListStore>(null, null)
        // Arguments are positional, so they must follow the constructor's order. The two Scheduler
        // values, baseViewModelScheduler and uiScheduler, could be swapped without a compile
        // error.
        return SectionViewModel(
            activateContextUseCase,
            adWelcomeModelFactory,
            bottomNavigationPathMapper,
            connectivityController,
            baseViewModelScheduler,
            appComponents,
            subject,
            contextActivationListener,
            pageNavigator,
            pageLoader,
            context,
            pipController,
            resetPlacementCounterUseCase,
            resourceProvider,
            viewModelsSubject,
            weldeRexPresenter,
            pageReferenceSource,
            startPianoExperienceUseCase,
            repository,
            uiScheduler,
            userSession,
            userToolbarIconMapper,
            widgetCoordinator,
            widgetPresenterFactory,
            widgetListStore
        )
    }
}
