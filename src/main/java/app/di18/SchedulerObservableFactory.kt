package app.di18

import gl0.u_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import recommendation.RecommendationsWidgetPresenter

/**
 * Receives both widget controller subjects, action before event, after the scheduler and the three
 * common fields.
 */
val SchedulerObservableFactory : (Scope, ParametersHolder) -> RecommendationsWidgetPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    RecommendationsWidgetPresenter(
        scope.get<u_2>(named("computationScheduler")),
        dependencies.events,
        dependencies.metadataProvider,
        dependencies.navigationController,
        dependencies.widgetControllerActionSubject,
        dependencies.widgetControllerEventSubject
    )
}
