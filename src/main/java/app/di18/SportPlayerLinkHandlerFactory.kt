package app.di18

import kotlin.jvm.functions.Function2
import so0.a_2
import sport.player.links.SportPlayerLinkHandler
import vo0.c_2

/**
 * Factory responsible for creating instances of [SportPlayerLinkHandler].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val SportPlayerLinkHandlerFactory: Function2<c_2, a_2, SportPlayerLinkHandler> = { _, (screenDependencies: ScreenDependencies) ->
    SportPlayerLinkHandler(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
