package app.di18

import app.feed.WidgetCoordinator
import io.reactivex.rxjava3.core.Scheduler
import kotlin.jvm.functions.Function2
import app.ui.nav.AnalyticsActions
import app.ui.nav.Dismissible
import app.ui.nav.Marker
import org.koin.core.parameter.ParametersHolder
import app.analytics4.GenericEventTracker
import app.analytics4.TeaserTracker
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [WidgetCoordinator].
 *
 * Trackers and the "computationScheduler" scheduler are resolved from the scope;
 * the incoming streams are observed on that scheduler.
 */
internal val WidgetCoordinatorFactory: (Scope, ParametersHolder) -> WidgetCoordinator = { scope: Scope, params: ParametersHolder ->
    val playerHost: PlayerHostDependencies = params.get()
    val computationScheduler: Scheduler = scope.get(Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null)
    val cmpRepo: Dismissible = scope.get(Dismissible::class, null, null)
    val teaserTracker: TeaserTracker = scope.get(TeaserTracker::class, null, null)
    val genericTracker: GenericEventTracker = scope.get(GenericEventTracker::class, null, null)
    
    // Subjects shared between the coordinator and the widgets built from the dependencies
    val widgetControllerActionSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
    val widgetControllerEventSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Marker>()

    // Source events are observed on the computation scheduler
    val events = playerHost.events.observeOn(computationScheduler)
    
    val dependencies = ScreenDependencies(
        cmpRepository = cmpRepo,
        events = events,
        floatingPlayerController = playerHost.floatingPlayerController,
        metadataProvider = playerHost.metadataProvider,
        navigationController = playerHost.navigationController,
        screenViewModelsObservable = playerHost.screenViewModelsObservable.observeOn(computationScheduler),
        teaserTracker = teaserTracker,
        webViewTracker = genericTracker,
        widgetControllerActionSubject = widgetControllerActionSubject,
        widgetControllerEventSubject = widgetControllerEventSubject
    )

    // Widget definitions built from these dependencies
    // AppModules keeps the widget controllers in a scope qualified by ScreenDependencies: they are
    // resolved through such a scope (linked to the root), which holds no instance once they are built.
    val screenScope = scope.getKoin().createScope(java.util.UUID.randomUUID().toString(), org.koin.core.qualifier.named<ScreenDependencies>())
    val widgets = AppModules.getDefinitions(screenScope, dependencies)
    screenScope.close()
    val analyticsActions: AnalyticsActions = scope.get(AnalyticsActions::class, null, null)

    WidgetCoordinator(
        computationScheduler,
        analyticsActions,
        widgets,
        widgetControllerActionSubject,
        widgetControllerEventSubject
    )
}
