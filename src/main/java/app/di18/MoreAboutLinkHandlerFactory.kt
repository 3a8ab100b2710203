package app.di18

import article.moreabout.MoreAboutLinkHandler
import kotlin.jvm.functions.Function2
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [MoreAboutLinkHandler].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val MoreAboutLinkHandlerFactory: Function2<c_2, a_2, MoreAboutLinkHandler> = { _, (screenDependencies: ScreenDependencies) ->
    MoreAboutLinkHandler(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
