package app.di13

import app.di.VideoItemViewModelFactory
import app.resources.ImageUrlBuilder
import player.ui.config.VideoDurationLabelFactory
import so0.a_2
import vo0.c_2

/** Factory for [VideoItemViewModelFactory]. */
object CombinedFetcherFactory : Function2<c_2, a_2, VideoItemViewModelFactory> {
    /**
     * Both collaborators are resolved unqualified; VideoItemViewModelFactory itself is built by
     * CombinedFetcherFactory and resolved again by ContentSyncFactory.
     */
    override fun invoke(scope: c_2, parameters: a_2): VideoItemViewModelFactory =
        VideoItemViewModelFactory(
            imageUrlBuilder = scope.i(ImageUrlBuilder::class, null, null) as ImageUrlBuilder,
            videoDurationLabelFactory = scope.i(VideoDurationLabelFactory::class, null, null) as VideoDurationLabelFactory,
        )
}
