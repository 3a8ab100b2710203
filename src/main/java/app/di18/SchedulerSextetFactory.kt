/*
 * Builds a TeaserToiVideoPresenter: the Scheduler is resolved from the Koin scope by name, and the
 * other six arguments come from the ScreenDependencies given as the first parameter.
 */
package app.di18

import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import widgets.teaser.toi.TeaserToiVideoPresenter

/**
 * Passes the same seven arguments, in the same order, as SchedulerQuadFactory, including the
 * screen view model stream.
 */
val SchedulerSextetFactory : (Scope, ParametersHolder) -> TeaserToiVideoPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    TeaserToiVideoPresenter(
        scope.get<Scheduler>(named("computationScheduler")),
        dependencies.events,
        dependencies.metadataProvider,
        dependencies.navigationController,
        dependencies.screenViewModelsObservable,
        dependencies.teaserTracker,
        dependencies.widgetControllerEventSubject
    )
}
