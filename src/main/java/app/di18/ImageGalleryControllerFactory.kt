package app.di18

import imagegallery.ImageGalleryController
import kotlin.jvm.functions.Function2
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [ImageGalleryController].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val ImageGalleryControllerFactory: Function2<c_2, a_2, ImageGalleryController> = { _, (screenDependencies: ScreenDependencies) ->
    ImageGalleryController(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
