/*
 * Builds a VideoItemViewModelFactory from an image URL builder and a duration-label factory, both
 * taken from the scope; ContentSyncFactory resolves this type as its recommendations item factory.
 */
package app.di13

import app.di.VideoItemViewModelFactory
import app.resources.ImageUrlBuilder
import player.ui.config.VideoDurationLabelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory for [VideoItemViewModelFactory]. */
object CombinedFetcherFactory : Function2<Scope, ParametersHolder, VideoItemViewModelFactory> {
    /**
     * Definition parameters are ignored, so both arguments depend only on what the scope holds.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoItemViewModelFactory =
        VideoItemViewModelFactory(
            imageUrlProvider = scope.get(ImageUrlBuilder::class, null, null) as ImageUrlBuilder,
            videoDurationLabelLayoutProvider = scope.get(VideoDurationLabelFactory::class, null, null) as VideoDurationLabelFactory,
        )
}
