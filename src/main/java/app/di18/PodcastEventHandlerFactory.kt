package app.di18

import app.podcast.PodcastEventHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [PodcastEventHandler].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val PodcastEventHandlerFactory: Function2<Scope, ParametersHolder, PodcastEventHandler> = { _, (screenDependencies: ScreenDependencies) ->
    PodcastEventHandler(
        screenDependencies.cmpRepository,
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
