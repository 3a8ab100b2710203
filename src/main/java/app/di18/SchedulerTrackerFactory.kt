/*
 * Creates a TeaserToiVideoTracker from the scope's "computationScheduler" Scheduler and five
 * ScreenDependencies fields read from the first Koin parameter.
 */
package app.di18

import io.reactivex.rxjava3.core.Scheduler
import news.teaser.toivideo.TeaserToiVideoTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Unlike SchedulerSextetFactory, this factory does not pass the screen view model stream; its
 * argument list matches SchedulerServiceFactory's.
 */
val SchedulerTrackerFactory : (Scope, ParametersHolder) -> TeaserToiVideoTracker = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    TeaserToiVideoTracker(
        scope.get<Scheduler>(named("computationScheduler")),
        dependencies.events,
        dependencies.metadataProvider,
        dependencies.navigationController,
        dependencies.teaserTracker,
        dependencies.widgetControllerEventSubject
    )
}
