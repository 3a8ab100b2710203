package app.di18

import imagegallery.ImageGalleryController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [ImageGalleryController].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val ImageGalleryControllerFactory: Function2<Scope, ParametersHolder, ImageGalleryController> = { _, (screenDependencies: ScreenDependencies) ->
    ImageGalleryController(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
