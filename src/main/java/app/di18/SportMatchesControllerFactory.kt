package app.di18

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.dispatch2.SportMatchesController

/**
 * Factory responsible for creating instances of [SportMatchesController].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val SportMatchesControllerFactory: Function2<Scope, ParametersHolder, SportMatchesController> = { _, (screenDependencies: ScreenDependencies) ->
    SportMatchesController(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
