/*
 * Turns one recommendation model into a RecommendationViewModel, wiring in the shared image URL
 * builder and video duration label factory. RecommendationsViewModelFactory passes an instance of
 * this factory on to each snap controller.
 */
package app.di

import app.resources.ImageUrlBuilder
import app.seldato.model.SeldaToRecommendationModel as TvRecommendationModel
import player.ui.config.VideoDurationLabelFactory
import recommendations2.RecommendationViewModel

class VideoItemViewModelFactory(private val imageUrlProvider: ImageUrlBuilder,
                                private val videoDurationLabelLayoutProvider: VideoDurationLabelFactory) {

    /**
     * Internal, so callers outside this module cannot build item view models directly.
     */
    internal fun create(model: TvRecommendationModel) =
            RecommendationViewModel(imageUrlProvider, model, videoDurationLabelLayoutProvider)
}
