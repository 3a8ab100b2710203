package ad

import app.ads.LorronoAds
import com.ringpublishing.tracking.data.TrackingIdentifier
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

/**
 * Hands the tracking identifier the tracking SDK assigned to the ads SDK as its publisher
 * provided id (PPID), so ad requests carry the same user id as the tracking events.
 */
class SetProductPublisherIdUseCase(
    private val computationScheduler: Scheduler,
    private val service: LorronoAds,
) {
    operator fun invoke(trackingIdentifier: TrackingIdentifier): Completable =
        Completable.fromAction { service.setPpid(trackingIdentifier.identifier) }
            // The work runs on the computation scheduler given by the caller.
            .subscribeOn(computationScheduler)
}
