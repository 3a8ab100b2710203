/*
 * Creates a FenviTiaHandler from the first Koin parameter's ScreenDependencies, passing
 * cmpRepository, events, metadata provider and navigation controller in that order.
 */
package app.di18

import app.fenvitia.FenviTiaHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SextetServiceFactory : (Scope, ParametersHolder) -> FenviTiaHandler = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    FenviTiaHandler(dependencies.cmpRepository, dependencies.events, dependencies.metadataProvider, dependencies.navigationController)
}
