package app.di18

import kotlin.jvm.functions.Function2
import app.podcast.PodcastEventHandler
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [PodcastEventHandler].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val PodcastEventHandlerFactory: Function2<c_2, a_2, PodcastEventHandler> = { _, (screenDependencies: ScreenDependencies) ->
    PodcastEventHandler(
        screenDependencies.cmpRepository,
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
