/*
 * Loads timed metadata cues for a URL. The URL is reduced to a VTT file name, the text track is
 * fetched by that name, and its content is parsed into timed cues instead of captions models.
 */
package app.captions

import text.cue.CueParser
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import metadata.VttUrlParser
import app.seldato.model.TimedCue
import okhttp3.HttpUrl
import app.texttrack.TextTrackLoader

class MetadataCueLoader constructor(
    private val computationScheduler: Scheduler,
    private val textTrackMapper: CueParser,
    private val textTrackRepository: TextTrackLoader,
    private val vttFileNameParser: VttUrlParser
) : MetadataCueSource {

    override fun loadMetadataCues(metadataUrl: HttpUrl): Single<List<TimedCue>> {
        // subscribeOn starts the parsing and the subscription to the track load on the computation
        // scheduler. A missing file name reaches subscribers as an error signal, not as a throw
        // here.
        return Single.just(metadataUrl)
            .subscribeOn(computationScheduler)
            .map(::parseFileName)
            .flatMap(textTrackRepository::loadTextTrack)
            .map(textTrackMapper::toMetadataCues)
    }

    @Throws(MetadataFileNameException::class)
    fun parseFileName(metadataUrl: HttpUrl): String {
        // A null file name becomes MetadataFileNameException, which stops the chain before any
        // track is loaded.
        return vttFileNameParser.getVttFileName(metadataUrl)
            ?: throw MetadataFileNameException("Unable to parse graphics vtt file name.")
    }

    class MetadataFileNameException constructor(message: String) : Throwable(message)
}
