package piano.token.remote

import ch.blick.news.news.piano.data.token.datasource.remote.PianoTokenService
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import piano.token.mapper.PianoTokenMapper

/**
 * Fetches the user's Piano token from the backend on the io scheduler.
 */
class PianoTokenRemoteDataSource(
    private val ioScheduler: Scheduler,
    private val pianoTokenService: PianoTokenService,
    private val pianoTokenMapper: PianoTokenMapper,
) {
    fun fetchPianoToken(): Single<String> =
        pianoTokenService.getPianoToken()
            .subscribeOn(ioScheduler)
            .map(pianoTokenMapper::map)
}
