package app.di18

import app.carousel6.CarouselEventHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of [CarouselEventHandler].
 *
 * Dependencies are taken from the [ScreenDependencies] passed as the first parameter.
 */
internal val CarouselEventHandlerFactory: Function2<Scope, ParametersHolder, CarouselEventHandler> = { _, (screenDependencies: ScreenDependencies) ->
    CarouselEventHandler(
        screenDependencies.events,
        screenDependencies.metadataProvider,
        screenDependencies.navigationController
    )
}
