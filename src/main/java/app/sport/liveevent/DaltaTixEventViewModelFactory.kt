/*
 * Maps a SportType to the medium view model for that sport, handing each one the same image URL
 * builder and UI scheduler this factory was built with. Soccer and hockey get their own view
 * models, and ski, tennis and Formula 1 throw UnsupportedSportTypeException.
 */
package app.sport.liveevent

import app.modules.SportType
import app.resources.ImageUrlBuilder
import app.sportevent.SportEventListener
import io.reactivex.rxjava3.core.Scheduler
import a30.DaltaTixEventMediumHockeyViewModel
import sport.liveevent.mediumsoccer.DaltaTixEventMediumSoccerViewModel

class DaltaTixEventViewModelFactory(
    private val imageUrlProvider: ImageUrlBuilder,
    private val uiScheduler: Scheduler,
) {

    fun createViewModel(sportType: SportType): SportEventListener {
        // The when is an expression with no else branch, so it only compiles while every SportType
        // value is listed; a new SportType needs a branch here.
        return when (sportType) {
            SportType.SOCCER -> DaltaTixEventMediumSoccerViewModel(
                imageUrlProvider = imageUrlProvider,
                uiScheduler = uiScheduler,
            )

            SportType.HOCKEY -> DaltaTixEventMediumHockeyViewModel(
                imageUrlProvider = imageUrlProvider,
                uiScheduler = uiScheduler,
            )

            // These sports return nothing, so callers must avoid passing them or catch the
            // exception.
            SportType.SKI, SportType.TENNIS, SportType.FORMULA_1 -> {
                throw UnsupportedSportTypeException(sportType)
            }
        }
    }

    class UnsupportedSportTypeException(sportType: SportType) :
        RuntimeException("Unsupported sportType: $sportType")
}
