package app.di18

import embeddedcontent.EmbeddedContentNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [EmbeddedContentNavigator].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val EmbeddedContentNavigatorFactory: Function2<Scope, ParametersHolder, EmbeddedContentNavigator> = { _, (screenDependencies: ScreenDependencies) ->
    EmbeddedContentNavigator(
        screenDependencies.cmpRepository,
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController,
        screenDependencies.widgetControllerActionSubject
    )
}
