package app.di18

import embeddedcontent.EmbeddedContentNavigator
import kotlin.jvm.functions.Function2
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [EmbeddedContentNavigator].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val EmbeddedContentNavigatorFactory: Function2<c_2, a_2, EmbeddedContentNavigator> = { _, (screenDependencies: ScreenDependencies) ->
    EmbeddedContentNavigator(
        screenDependencies.cmpRepository,
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController,
        screenDependencies.widgetControllerActionSubject
    )
}
