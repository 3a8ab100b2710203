/*
 * Creates a BannerLinkPresenter whose Scheduler comes from the Koin scope under the name
 * "computationScheduler"; the remaining arguments come from the ScreenDependencies passed as the
 * first parameter.
 */
package app.di18

import app.banner.BannerLinkPresenter
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * scope.get throws if the scope has no Scheduler bound to that name.
 */
val SchedulerBoundServiceFactory : (Scope, ParametersHolder) -> BannerLinkPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    BannerLinkPresenter(
        scope.get<Scheduler>(named("computationScheduler")),
        dependencies.events,
        dependencies.metadataProvider,
        dependencies.navigationController
    )
}
