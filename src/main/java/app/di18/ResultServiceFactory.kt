/*
 * Builds a LinkNavigator from the ScreenDependencies taken as the first Koin parameter, forwarding
 * its events, metadata provider and navigation controller.
 */
package app.di18

import app.navigation.LinkNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ResultServiceFactory : (Scope, ParametersHolder) -> LinkNavigator = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    LinkNavigator(dependencies.events, dependencies.metadataProvider, dependencies.navigationController)
}
