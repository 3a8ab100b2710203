package app.di18

import org.koin.core.parameter.ParametersHolder
import spotify.SpotifyEventSubscriber
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [SpotifyEventSubscriber].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val SpotifyEventSubscriberFactory: Function2<Scope, ParametersHolder, SpotifyEventSubscriber> = { _, (screenDependencies: ScreenDependencies) ->
    SpotifyEventSubscriber(
        screenDependencies.cmpRepository,
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
