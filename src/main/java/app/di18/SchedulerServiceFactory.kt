/*
 * Builds a TeaserTrackingPresenter from the scope's named "computationScheduler" Scheduler plus
 * the events, metadata provider, navigation controller, teaser tracker and widget event subject
 * from ScreenDependencies.
 */
package app.di18

import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import presenter.TeaserTrackingPresenter

/**
 * The ScreenDependencies must be the first Koin parameter, because params.component1 reads
 * position zero.
 */
val SchedulerServiceFactory : (Scope, ParametersHolder) -> TeaserTrackingPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    TeaserTrackingPresenter(
        scope.get<Scheduler>(named("computationScheduler")),
        dependencies.events,
        dependencies.metadataProvider,
        dependencies.navigationController,
        dependencies.teaserTracker,
        dependencies.widgetControllerEventSubject
    )
}
