package app.di18

import app.carousel6.CarouselEventHandler
import kotlin.jvm.functions.Function2
import so0.a_2
import vo0.c_2

/**
 * Factory responsible for creating instances of [CarouselEventHandler].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val CarouselEventHandlerFactory: Function2<c_2, a_2, CarouselEventHandler> = { _, (screenDependencies: ScreenDependencies) ->
    CarouselEventHandler(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
