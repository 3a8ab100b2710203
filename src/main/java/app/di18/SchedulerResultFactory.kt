package app.di18

import app.news.dispatch.TeaserVerticalPresenter
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Same wiring as the teaser presenters: the scope's "computationScheduler" Scheduler first, then five
 * ScreenDependencies fields in constructor order.
 */
internal val SchedulerResultFactory : (Scope, ParametersHolder) -> TeaserVerticalPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    TeaserVerticalPresenter(
        scope.get<Scheduler>(named("computationScheduler")),
        dependencies.events,
        dependencies.metadataProvider,
        dependencies.navigationController,
        dependencies.teaserTracker,
        dependencies.widgetControllerEventSubject
    )
}
