package app.di18

import app.brandbox2.BrandBoxLinkHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [BrandBoxLinkHandler].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val BrandBoxLinkHandlerFactory: Function2<Scope, ParametersHolder, BrandBoxLinkHandler> = { _, (screenDependencies: ScreenDependencies) ->
    BrandBoxLinkHandler(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
