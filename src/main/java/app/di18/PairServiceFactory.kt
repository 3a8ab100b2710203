/*
 * Builds a SectionLinkController from the ScreenDependencies given as the first Koin parameter,
 * passing its events, metadata provider and navigation controller by position.
 */
package app.di18

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sectionlinks.SectionLinkController

val PairServiceFactory : (Scope, ParametersHolder) -> SectionLinkController = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    SectionLinkController(dependencies.events, dependencies.metadataProvider, dependencies.navigationController)
}
