/*
 * Builds a LineupLinkNavigator from the ScreenDependencies passed as the first Koin parameter,
 * forwarding its events, metadata provider and navigation controller.
 */
package app.di18

import app.sport.lineups.LineupLinkNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ViewServiceFactory : (Scope, ParametersHolder) -> LineupLinkNavigator = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    LineupLinkNavigator(dependencies.events, dependencies.metadataProvider, dependencies.navigationController)
}
