package app.di18

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sydano.SydaNoPresenter

/**
 * SydaNoPresenter takes the action subject rather than the navigation controller or event
 * subject used by the other presenters.
 */
val TrackerServiceFactory : (Scope, ParametersHolder) -> SydaNoPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    SydaNoPresenter(dependencies.events, dependencies.metadataProvider, dependencies.widgetControllerActionSubject)
}
