/*
 * Builds the presenter imported from verticalvideo as CydeVoControlsPresenter, aliased here as
 * ScheduledTeaserPresenter, using the scope's named Scheduler followed by five ScreenDependencies
 * fields.
 */
package app.di18

import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import verticalvideo.CydeVoControlsPresenter as ScheduledTeaserPresenter

/**
 * The alias is only a local name; the factory's result type is still the underlying
 * CydeVoControlsPresenter class.
 */
val SchedulerTripleFactory : (Scope, ParametersHolder) -> ScheduledTeaserPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    ScheduledTeaserPresenter(
        scope.get<Scheduler>(named("computationScheduler")),
        dependencies.events,
        dependencies.metadataProvider,
        dependencies.navigationController,
        dependencies.teaserTracker,
        dependencies.widgetControllerEventSubject
    )
}
