package app.di18

import app.consent5.CmpEventHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [CmpEventHandler].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val CmpEventHandlerFactory: Function2<Scope, ParametersHolder, CmpEventHandler> = { _, (screenDependencies: ScreenDependencies) ->
    CmpEventHandler(
        screenDependencies.cmpRepository,
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
