/*
 * Loads captions cues for a captions URL. The URL is first reduced to a VTT file name, then the
 * text track is fetched by that name, and its content is parsed into captions cue models.
 */
package app.captions

import text.cue.CueParser
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import metadata.VttUrlParser
import app.seldato.model.CaptionsCueModel
import okhttp3.HttpUrl
import app.texttrack.TextTrackLoader

class CaptionsCueLoader constructor(
    private val computationScheduler: Scheduler,
    private val textTrackMapper: CueParser,
    private val textTrackRepository: TextTrackLoader,
    private val vttFileNameParser: VttUrlParser
) : CaptionsCueSource {

    override fun loadCaptionsCues(captionsUrl: HttpUrl): Single<List<CaptionsCueModel>> {
        // subscribeOn starts the file name parsing and the subscription to the track load on the
        // computation scheduler. A file name failure is delivered as an error of the returned
        // Single, not thrown from this call.
        return Single.just(captionsUrl)
            .subscribeOn(computationScheduler)
            .map(::parseFileName)
            .flatMap(textTrackRepository::loadTextTrack)
            .map(textTrackMapper::toCues)
    }

    @Throws(CaptionsFileNameException::class)
    fun parseFileName(captionsUrl: HttpUrl): String {
        // A null file name becomes CaptionsFileNameException, so the track load is never started
        // without a name.
        return vttFileNameParser.getVttFileName(captionsUrl)
            ?: throw CaptionsFileNameException("Unable to parse captions vtt file name.")
    }

    class CaptionsFileNameException constructor(message: String) : Throwable(message)
}
