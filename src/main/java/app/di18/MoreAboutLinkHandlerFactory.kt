package app.di18

import article.moreabout.MoreAboutLinkHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [MoreAboutLinkHandler].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val MoreAboutLinkHandlerFactory: Function2<Scope, ParametersHolder, MoreAboutLinkHandler> = { _, (screenDependencies: ScreenDependencies) ->
    MoreAboutLinkHandler(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
