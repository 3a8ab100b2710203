package app.di18

import gallery.ImageLinkController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [ImageLinkController].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val ImageLinkControllerFactory: Function2<Scope, ParametersHolder, ImageLinkController> = { _, (screenDependencies: ScreenDependencies) ->
    ImageLinkController(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
