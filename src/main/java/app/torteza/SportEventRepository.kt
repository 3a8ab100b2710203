/*
 * Fetches sport events from SportEventRemoteDataSource using the language in ArticleMetadata.
 * fetchSportEvent is the one request path: pollSportEvent repeats it on a timer, and fetchTorteZa
 * runs it for several matches together, turning each failure into an empty Optional so the batch
 * fails only when no match succeeds.
 */
package app.torteza

import article.meta.ArticleMetadata
import app.modules.SportType
import app.sport.event.SportEventMatch
import app.sport.event.SportEventRemoteDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import app.sport.data.SportEvent
import app.util.view.Optional

class SportEventRepository(
    private val sportEventRemoteDataSource: SportEventRemoteDataSource,
    private val widgetConfiguration: ArticleMetadata
) {
    fun fetchSportEvent(eventId: String, sportType: SportType): Single<SportEvent> {
        // An eventId of "0" fails at once with EventDisabledException, without making any request.
        return if (eventId == "0") {
            Single.error(EventDisabledException())
        } else {
            sportEventRemoteDataSource.getSportEventModel(
                eventId,
                widgetConfiguration.language,
                sportType
            )
        }
    }

    /**
     * Fetches the event again every [pollingIntervalMilliseconds], the first time one interval from
     * now, one request after the other; a failed request ends the polling.
     */
    fun pollSportEvent(
        matchId: String,
        pollingIntervalMilliseconds: Long,
        sportType: SportType,
    ): Observable<SportEvent> =
        Observable.interval(pollingIntervalMilliseconds, TimeUnit.MILLISECONDS)
            .concatMapSingle { fetchSportEvent(matchId, sportType) }

    fun fetchTorteZa(matches: List<SportEventMatch>): Single<List<SportEvent>> {
        // Empty input returns an empty list directly and never reaches zip or
        // AllRequestsFailedException.
        if (matches.isEmpty()) {
            return Single.just(emptyList())
        }

        // The zipper receives an untyped array, hence the filter and cast; empty Optionals drop
        // out, so three matches with one failure give two events in match order.
        return Single.zip(
            matches.map { fetchSportEventModel(it) }
        ) { responses ->
            responses.filterIsInstance<Optional<*>>()
                .mapNotNull { it.value as SportEvent? }
                .also {
                    // An exception thrown in the zipper reaches subscribers as the error of the
                    // returned Single.
                    if (it.isEmpty()) {
                        throw AllRequestsFailedException(matches)
                    }
                }
        }
    }

    // A failed request yields an empty Optional instead of an error.
    private fun fetchSportEventModel(match: SportEventMatch): Single<Optional<SportEvent>> {
        return fetchSportEvent(match.matchId, match.sportType)
            .map { Optional(it) }
            .onErrorReturn { Optional.emptyOptional() }
    }

    class EventDisabledException :
        IllegalStateException("Unable to fetch sport event model because eventId is 0 which means the event has been disabled")

    class AllRequestsFailedException(matches: List<SportEventMatch>) :
        RuntimeException("Unable to fetch SportEventModels, all requests failed:$matches")
}
