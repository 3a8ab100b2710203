package app.di18

import app.news.dispatch.TeaserVerticalPresenter
import gl0.u_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Same wiring as the teaser presenters: the scope's "computationScheduler" u_2 first, then five
 * ScreenDependencies fields in constructor order.
 */
val SchedulerResultFactory : (Scope, ParametersHolder) -> TeaserVerticalPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    TeaserVerticalPresenter(
        scope.get<u_2>(named("computationScheduler")),
        dependencies.events,
        dependencies.metadataProvider,
        dependencies.navigationController,
        dependencies.teaserTracker,
        dependencies.widgetControllerEventSubject
    )
}
