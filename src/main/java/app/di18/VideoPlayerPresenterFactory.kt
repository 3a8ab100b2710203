package app.di18

import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import videoplayer.VideoPlayerPresenter

/**
 * Builds the screen's inline video player controller from the first ScreenDependencies parameter
 * plus the "computationScheduler" and "uiScheduler" schedulers of the scope.
 */
val VideoPlayerPresenterFactory : (Scope, ParametersHolder) -> VideoPlayerPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    VideoPlayerPresenter(
        scope.get<Scheduler>(named("computationScheduler")),
        dependencies.events,
        dependencies.floatingPlayerController,
        dependencies.metadataProvider,
        dependencies.navigationController,
        dependencies.screenViewModelsObservable,
        scope.get<Scheduler>(named("uiScheduler")),
        dependencies.widgetControllerActionSubject,
        dependencies.widgetControllerEventSubject
    )
}
