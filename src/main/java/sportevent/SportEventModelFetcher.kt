/*
 * Offers a one-shot fetch of a sport event from the repository, and a polling stream that repeats
 * the same fetch on a timer driven by the injected scheduler.
 */
package sportevent

import app.modules.SportType
import app.sport.data.SportEvent
import app.torteza.SportEventRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class SportEventModelFetcher(
    private val computationScheduler: Scheduler,
    private val sportEventRepository: SportEventRepository
) {

    fun getSportEvent(eventId: String, sportType: SportType): Single<SportEvent> =
        sportEventRepository.fetchSportEvent(eventId, sportType)

    // Fetches the event again on every tick of the polling interval.
    fun pollSportEvent(
        eventId: String,
        pollingIntervalMilliseconds: Long,
        sportType: SportType,
    ): Observable<SportEvent> =
        Observable.interval(
            pollingIntervalMilliseconds,
            pollingIntervalMilliseconds,
            TimeUnit.MILLISECONDS,
            computationScheduler
        )
            .flatMapSingle {
                // The first tick fires only after one full interval, because the initial delay
                // equals the period. flatMapSingle runs fetches concurrently, so overlapping
                // responses can arrive out of order, and any failed fetch ends the stream with its
                // error.
                sportEventRepository.fetchSportEvent(eventId, sportType)
            }

}
