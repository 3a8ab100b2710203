package app.di18

import org.koin.core.parameter.ParametersHolder
import sport.player.links.SportPlayerLinkHandler
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [SportPlayerLinkHandler].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val SportPlayerLinkHandlerFactory: Function2<Scope, ParametersHolder, SportPlayerLinkHandler> = { _, (screenDependencies: ScreenDependencies) ->
    SportPlayerLinkHandler(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
