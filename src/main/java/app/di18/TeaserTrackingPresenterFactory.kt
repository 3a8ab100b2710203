package app.di18

import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import teaser.tracking.TeaserTrackingPresenter
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [TeaserTrackingPresenter].
 *
 * The "computationScheduler" scheduler is resolved from the scope; the rest comes from
 * the [ScreenDependencies] passed as the first parameter.
 */
internal val TeaserTrackingPresenterFactory: Function2<Scope, ParametersHolder, TeaserTrackingPresenter> = { scope, (screenDependencies: ScreenDependencies) ->
    val computationScheduler: Scheduler = scope.get(Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null)

    TeaserTrackingPresenter(
        computationScheduler,
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController,
        screenDependencies.teaserTracker,
        screenDependencies.widgetControllerEventSubject
    )
}
