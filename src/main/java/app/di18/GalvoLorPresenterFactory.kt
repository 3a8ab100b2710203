package app.di18

import io.reactivex.rxjava3.core.Scheduler
import talrilia.GalvoLorPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [GalvoLorPresenter].
 *
 * The "computationScheduler" scheduler is resolved from the scope; the rest comes from
 * the [ScreenDependencies] passed as the first parameter.
 */
internal val GalvoLorPresenterFactory: Function2<Scope, ParametersHolder, GalvoLorPresenter> = { scope, (screenDependencies: ScreenDependencies) ->
    val computationScheduler: Scheduler = scope.get(Scheduler::class, org.koin.core.qualifier.named("computationScheduler"), null)

    GalvoLorPresenter(
        computationScheduler,
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
