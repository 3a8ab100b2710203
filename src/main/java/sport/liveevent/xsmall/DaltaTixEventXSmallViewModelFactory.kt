/*
 * Maps a SportType to a new listener for the extra-small event layout and gives each one the
 * shared image URL builder and UI scheduler. Only hockey and soccer are built, while the other
 * three listed types throw. The two listener classes it creates are the same ones the extra-small
 * view factory matches.
 */
package sport.liveevent.xsmall

import app.modules.SportType
import app.resources.ImageUrlBuilder
import io.reactivex.rxjava3.core.Scheduler
import sport.hockey.liveevent.HockeyLiveEventViewModel
import j30.DaltaTixEventXSmallSoccerViewModel
import dalritia.SportEventListener

class DaltaTixEventXSmallViewModelFactory(
    private val imageUrlProvider: ImageUrlBuilder,
    private val uiScheduler: Scheduler
) {

    /**
     * Each SportType value is listed and there is no else branch, so adding a new value breaks
     * compilation until it is handled here.
     */
    fun create(sportType: SportType): SportEventListener =
        when (sportType) {
            SportType.HOCKEY -> {
                HockeyLiveEventViewModel(imageUrlProvider, uiScheduler)
            }
            SportType.SOCCER -> {
                DaltaTixEventXSmallSoccerViewModel(imageUrlProvider, uiScheduler)
            }
            SportType.FORMULA_1,
            SportType.TENNIS,
            SportType.SKI -> {
                throw UnsupportedSportTypeException(sportType)
            }
        }

    class UnsupportedSportTypeException(sportType: SportType) : RuntimeException("Unsupported sportType for DaltaTixEventXSmall: $sportType")
}
