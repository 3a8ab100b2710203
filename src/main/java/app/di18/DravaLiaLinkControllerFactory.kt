package app.di18

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import dravalia.DravaLiaLinkController

/**
 * Factory responsible for creating instances of [DravaLiaLinkController].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val DravaLiaLinkControllerFactory: Function2<Scope, ParametersHolder, DravaLiaLinkController> = { _, (screenDependencies: ScreenDependencies) ->
    DravaLiaLinkController(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
