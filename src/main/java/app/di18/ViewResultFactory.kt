package app.di18

import app.zentelio.EvneViaPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * EvneViaPresenter is wired with just events, metadata provider and navigation controller.
 */
val ViewResultFactory : (Scope, ParametersHolder) -> EvneViaPresenter = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    EvneViaPresenter(dependencies.events, dependencies.metadataProvider, dependencies.navigationController)
}
