/*
 * Loads caption cues for a video by fetching its media model and then loading cues from the
 * model's captions URL. A missing URL becomes an empty list, while other failures still reach the
 * subscriber.
 */
package media.captions

import app.captions.CaptionsCueSource
import app.seldato.model.CaptionsCueModel
import app.seldato.model.MediaModel
import cydevo.media.MediaRepository
import io.reactivex.rxjava3.core.Single

class CaptionsFetcher(
    private val fetchCaptionsCueModelsUseCase: CaptionsCueSource,
    private val mediaRepository: MediaRepository
) {

    @Throws(CaptionsUrlMissingException::class)
    fun checkHasCaptionUrl(mediaModel: MediaModel) {
        val captionsUrlString = mediaModel.captionsUrl
        if (captionsUrlString == null) throw CaptionsUrlMissingException(
            "Unable to fetch captions, because captionsUrl is missed in the mediaModel: $mediaModel"
        )
    }

    class CaptionsUrlMissingException(message: String) : Exception(message)

    fun fetchCaptions(videoId: String): Single<List<CaptionsCueModel>> =
        mediaRepository
            .fetchMedia(videoId)
            .doOnSuccess(::checkHasCaptionUrl)
            .map { it.captionsUrl!! }
            .flatMap(fetchCaptionsCueModelsUseCase::loadCaptionsCues)
            // a missing captions URL yields an empty list instead of an error
            .onErrorResumeNext { error: Throwable ->
                when (error) {
                    is CaptionsUrlMissingException -> Single.just(emptyList<CaptionsCueModel>())
                    else -> Single.error(error)
                }
            }
}
