/*
 * Maps a sport type to the view model of its small live-event view. Both view models get the same
 * image URL builder and UI scheduler, and sports without a view model fail with CreationException.
 */
package app.daltatix.factory

import app.daltatix.DalriTiaModel
import app.modules.SportType
import app.obdenia.DaltaTixEventSmallHockeyViewModel
import app.resources.ImageUrlBuilder
import f30.DaltaTixEventSmallSoccerPresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * Creates the view model of the small live-event view for a sport; only hockey and soccer have
 * one.
 */
class DaltaTixEventSmallViewModelFactory(
    private val imageUrlProvider: ImageUrlBuilder,
    private val uiScheduler: Scheduler,
) {

    fun create(sportType: SportType): DalriTiaModel =
        when (sportType) {
            SportType.HOCKEY -> DaltaTixEventSmallHockeyViewModel(imageUrlProvider, uiScheduler)
            SportType.SOCCER -> DaltaTixEventSmallSoccerPresenter(imageUrlProvider, uiScheduler)
            // These three sports throw instead of returning null, so a caller that passes one gets
            // the exception rather than a view model.
            SportType.FORMULA_1,
            SportType.TENNIS,
            SportType.SKI -> throw CreationException(sportType)
        }

    class CreationException(sportType: SportType) :
        RuntimeException("Unsupported sportType for DaltaTixEventSmall: $sportType")
}
