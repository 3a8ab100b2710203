package ad

import app.ads.LorronoAds
import io.reactivex.rxjava3.core.Completable

/**
 * Starts the ad placement (pos) count over, so the first banner of a freshly loaded page is
 * counted as position 1 again.
 */
class ResetPlacementCounterUseCase(
    private val service: LorronoAds,
) {
    operator fun invoke(): Completable = Completable.fromAction { service.resetPlacementCounter() }
}
