package app.di18

import kotlin.jvm.functions.Function2
import so0.a_2
import spotify.SpotifyEventSubscriber
import vo0.c_2

/**
 * Factory responsible for creating instances of [SpotifyEventSubscriber].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val SpotifyEventSubscriberFactory: Function2<c_2, a_2, SpotifyEventSubscriber> = { _, (screenDependencies: ScreenDependencies) ->
    SpotifyEventSubscriber(
        screenDependencies.cmpRepository,
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
