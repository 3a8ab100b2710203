/*
 * Creates a VideoCarouselNavigator from the ScreenDependencies given as the first Koin parameter,
 * using its events, metadata provider and navigation controller.
 */
package app.di18

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import video.carousel.links.VideoCarouselNavigator

val WideResultFactory : (Scope, ParametersHolder) -> VideoCarouselNavigator = { scope, params ->
    val dependencies = params.component1<ScreenDependencies>()
    VideoCarouselNavigator(dependencies.events, dependencies.metadataProvider, dependencies.navigationController)
}
