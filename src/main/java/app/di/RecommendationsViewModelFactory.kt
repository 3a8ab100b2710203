/*
 * Builds a new RecommendationsSnapController for each recommendations model. Every controller gets
 * the density converter, item view model factory and UI scheduler held by this factory.
 */
package app.di

import app.seldato.model.SeldaToRecommendationsModel as TvRecommendationsModel
import ch.blick.news.seldato.ui.recommendations.RecommendationsSnapController
import display.DensityConverter
import io.reactivex.rxjava3.core.Scheduler

class RecommendationsViewModelFactory(private val dpPxConverter: DensityConverter,
                                      private val recommendationsItemViewModelFactory: VideoItemViewModelFactory,
                                      private val uiScheduler: Scheduler) {

    /**
     * The item factory is handed over rather than used here, so the controller can build its own
     * per-item view models.
     */
    fun create(model: TvRecommendationsModel) =
            RecommendationsSnapController(dpPxConverter, model, recommendationsItemViewModelFactory,
                    uiScheduler)
}
