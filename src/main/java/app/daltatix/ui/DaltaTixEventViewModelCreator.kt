/*
 * Maps a SportType to a freshly built live-event view model, giving each model only the shared
 * dependencies it takes from this creator's fields. Only the ski model also gets the article
 * metadata.
 */
package app.daltatix.ui

import article.meta.ArticleMetadata

import app.modules.SportType

import app.resources.ImageUrlBuilder
import app.resources.ResourceProvider

import daltatix.formula1.DaltaTixEventLargeFormula1ViewModel
import io.reactivex.rxjava3.core.Scheduler
import hockey.DaltaTixEventLargeHockeyViewModel
import liveevent.LiveEventViewModel
import ski.SkiViewModel
import soccer.DaltaTixEventLargeSoccerViewModel
import tennis.scoreboard.TennisScoreboardPresenter

/**
 * Builds the view model for a sport type. Every type returned here needs a matching branch in
 * DaltaTixEventLargeViewFactory.
 */
class DaltaTixEventViewModelCreator(
    private val imageUrlProvider: ImageUrlBuilder,
    private val resourcesProvider: ResourceProvider,
    private val uiScheduler: Scheduler,
    private val widgetConfiguration: ArticleMetadata
) {

    fun createViewModel(
        sportType: SportType,
    ): LiveEventViewModel {
        // Used as an expression with no else branch, this when compiles only while its cases cover
        // every SportType, so a new sport forces a branch here. Each call returns a new model
        // instance.
        return when (sportType) {
            SportType.FORMULA_1 -> DaltaTixEventLargeFormula1ViewModel(
                resourcesProvider,
                uiScheduler
            )
            SportType.HOCKEY -> DaltaTixEventLargeHockeyViewModel(imageUrlProvider, uiScheduler)
            SportType.SKI -> SkiViewModel(resourcesProvider, uiScheduler, widgetConfiguration)
            SportType.SOCCER -> DaltaTixEventLargeSoccerViewModel(imageUrlProvider, uiScheduler)
            SportType.TENNIS -> TennisScoreboardPresenter(
                resourcesProvider,
                uiScheduler
            )
        }
    }
}
