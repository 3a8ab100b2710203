/*
 * Fetches media data for an id from MediaService on ioScheduler, parses the response into a
 * MediaDto with PlaylistDtoParser, and maps that to a MediaModel. Retries wrap only the fetch. A
 * failure from parsing or mapping ends the Single with an error and does not resubscribe.
 */
package media.repository

import app.dto.parser.PlaylistDtoParser
import app.rx.retryWithExponentialBackoff
import cydevo.media.MediaDto
import ch.blick.news.seldato.data.media.datasource.remote.MediaService
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.seldato.model.MediaModel
import text.cue.MediaDtoMapper
import io.reactivex.rxjava3.internal.operators.single.SingleMap

class MediaRepository(
    private val ioScheduler: Scheduler,
    private val mediaDtoMapper: MediaDtoMapper,
    private val mediaDtoParser: PlaylistDtoParser,
    private val mediaService: MediaService
) {
    fun getMediaModel(mediaId: String): Single<MediaModel> {
        // retryWhen sits after subscribeOn, so each resubscription from
        // retryWithExponentialBackoff runs the service call on ioScheduler again. The SingleMap
        // steps come after the retry, so their errors are not retried.
        val retrying = mediaService.getMediaData(mediaId)
            .subscribeOn(ioScheduler)
            .retryWhen { retryWithExponentialBackoff(it, ioScheduler) }
        // Parse the raw JSON response into a MediaDto
        val parsed = SingleMap(retrying, mediaDtoParser::parse)
        // Map the DTO to the domain model, failing when the mapper cannot handle it
        return SingleMap(parsed) { mediaDto: MediaDto ->
            mediaDtoMapper.map(mediaDto) ?: throw IllegalStateException(
                "Mapper was not able to map the MediaDto to the MediaModel: $mediaDto"
            )
        }
    }
}
