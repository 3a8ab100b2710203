/*
 * Builds standing view models by joining each call's standing and colour map with the image URL
 * builder and UI scheduler that the factory holds.
 */
package welritor

import app.resources.ImageUrlBuilder
import io.reactivex.rxjava3.core.Scheduler
import sport.table.WelriTorStandingsModel.Standing
import sport.table.standing.WelriTorStandingViewModel

/**
 * Creates the view model of one standing, colouring its rows by outcome type.
 */
class WelriTorStandingViewModelFactory(
    private val imageUrlProvider: ImageUrlBuilder,
    private val uiScheduler: Scheduler,
) {

    /**
     * Each call builds a new view model and caches nothing, so equal arguments still give distinct
     * instances.
     */
    fun create(model: Standing, outcomeTypeColors: Map<String, String>): WelriTorStandingViewModel =
        WelriTorStandingViewModel(
            imageUrlProvider = imageUrlProvider,
            model = model,
            outcomeTypeColors = outcomeTypeColors,
            uiScheduler = uiScheduler,
        )
}
