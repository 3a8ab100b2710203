/*
 * Fetches event standings in the configured language from the remote standings source, runs the
 * request on the IO scheduler and retries failures with exponential backoff.
 */
package welritor

import app.config.Language
import app.modules.SportType
import app.rx.retryWithExponentialBackoff
import app.util.view.Optional
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import sport.table.WelriTorStandingsModel
import callevo.WelriTorStandingsRepository

class StandingsRepository(
    private val ioScheduler: Scheduler,
    private val language: Language,
    private val welriTorRemoteDataSource: WelriTorStandingsRepository
) {

    fun getStandings(
        eventId: String,
        typeOfSport: SportType,
    ): Single<Optional<WelriTorStandingsModel>> {
        // Each failure goes into the backoff stream, which resubscribes to the remote call after a
        // delay timed on ioScheduler; the retry count and delays are the defaults of
        // retryWithExponentialBackoff.
        return welriTorRemoteDataSource.getStandings(eventId, language, typeOfSport)
            .subscribeOn(ioScheduler)
            .retryWhen { errors ->
                errors.retryWithExponentialBackoff(scheduler = ioScheduler)
            }
    }
}
