/*
 * Builds a RecommendationsWidgetPresenter from two sources: the scope-bound "computationScheduler"
 * Scheduler and six ScreenDependencies fields from the first Koin parameter, including both the
 * widget controller action and event subjects.
 */
package app.di18

import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import recommendation.RecommendationsWidgetPresenter

/**
 * The arguments are positional, so their order must follow the constructor's.
 */
val SchedulerObservableFactory : (Scope, ParametersHolder) -> RecommendationsWidgetPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    RecommendationsWidgetPresenter(
        scope.get<Scheduler>(named("computationScheduler")),
        dependencies.events,
        dependencies.metadataProvider,
        dependencies.navigationController,
        dependencies.widgetControllerActionSubject,
        dependencies.widgetControllerEventSubject
    )
}
