package app.di18

import io.reactivex.rxjava3.core.Scheduler
import ads.telrovex.TeltaRoStudioPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [TeltaRoStudioPresenter].
 *
 * The "computationScheduler" scheduler is resolved from the scope; the rest comes from
 * the [ScreenDependencies] passed as the first parameter.
 */
internal val TeltaRoStudioPresenterFactory: Function2<Scope, ParametersHolder, TeltaRoStudioPresenter> = { scope, (screenDependencies: ScreenDependencies) ->
    val computationScheduler: Scheduler = scope.get(Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null)

    TeltaRoStudioPresenter(
        computationScheduler,
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
