/*
 * Builds a TeaserToiCommercialController with the scope's "computationScheduler" Scheduler first,
 * then six ScreenDependencies fields from the first Koin parameter, including the screen view
 * model stream and the teaser tracker.
 */
package app.di18

import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import teaser.toi.commercial.TeaserToiCommercialController

/**
 * scope.get throws if no Scheduler is registered under that name, so the controller is not built
 * without one.
 */
val SchedulerQuadFactory : (Scope, ParametersHolder) -> TeaserToiCommercialController = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    TeaserToiCommercialController(
        scope.get<Scheduler>(named("computationScheduler")),
        dependencies.events,
        dependencies.metadataProvider,
        dependencies.navigationController,
        dependencies.screenViewModelsObservable,
        dependencies.teaserTracker,
        dependencies.widgetControllerEventSubject
    )
}
