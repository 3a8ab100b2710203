package app.di18

import gallery.ImageLinkController
import kotlin.jvm.functions.Function2
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [ImageLinkController].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val ImageLinkControllerFactory: Function2<c_2, a_2, ImageLinkController> = { _, (screenDependencies: ScreenDependencies) ->
    ImageLinkController(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
