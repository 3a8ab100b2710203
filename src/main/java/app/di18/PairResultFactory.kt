/*
 * Builds an AuthorLinkHandler for Koin from the ScreenDependencies passed as the first definition
 * parameter, forwarding its events, metadata provider and navigation controller.
 */
package app.di18

import app.authors.AuthorLinkHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PairResultFactory : (Scope, ParametersHolder) -> AuthorLinkHandler = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    AuthorLinkHandler(dependencies.events, dependencies.metadataProvider, dependencies.navigationController)
}
