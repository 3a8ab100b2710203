package app.di18

import io.reactivex.rxjava3.core.Scheduler
import kotlin.jvm.functions.Function2
import talrilia.GalvoLorPresenter
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [GalvoLorPresenter].
 *
 * The "computationScheduler" scheduler is resolved from the scope; the rest comes from
 * the [ScreenDependencies] passed as the first parameter.
 */
internal val GalvoLorPresenterFactory: Function2<c_2, a_2, GalvoLorPresenter> = { scope, (screenDependencies: ScreenDependencies) ->
    val computationScheduler: Scheduler = scope.i(Scheduler::class, to0.b_2.b("computationScheduler"), null)

    GalvoLorPresenter(
        computationScheduler,
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
