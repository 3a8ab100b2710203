/*
 * Checks the captions pipeline from media JSON to parsed cues, with in-memory services in place of
 * the network. fetcher() builds the real parsers and repositories around a MediaService that
 * returns fixed JSON and a TextTrackService that records each requested VTT file name and answers
 * with the current vtt text. Every scheduler is the trampoline, so blockingGet returns at once.
 * fetcher() also sets textTracks, which the metadata test reuses after replacing vtt.
 */
package media.captions

import android.app.Application
import app.captions.CaptionsCueLoader
import app.captions.MetadataCueLoader
import app.dto.parser.ImageDtoParser
import app.dto.parser.PlaylistDtoParser
import app.dto.parser.PlaylistItemDtoParser
import app.dto.parser.TrackDtoParser
import app.dto.parser.VideoSourceDtoParser
import app.seldato.model.CaptionsCueModel
import app.seldato.model.MetadataHeadlineCueModel
import app.seldato.model.MetadataNameAndFunctionCueModel
import app.texttrack.TextTrackLoader
import ch.blick.news.seldato.data.media.datasource.remote.MediaService
import ch.blick.news.seldato.data.texttrack.datasource.remote.TextTrackService
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import metadata.VttUrlParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import text.cue.CueParser
import text.cue.MediaDtoMapper
import texttrack.data.TextTrackRepository
import webvtt.WebVttParser

// The media service JSON is parsed into the playlist, its captions track in the app's language is
// fetched and the WebVTT file parsed into caption cues.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptionsFetcherTest {

    /**
     * Requested VTT file names, in order; the tests check which tracks were asked for.
     */
    private val vttRequests = mutableListOf<String>()
    /**
     * Default WebVTT body: one cue with the identifier "1" and one without. The second starts at
     * one minute, so the minutes field is parsed too.
     */
    private var vtt = "WEBVTT\n\n1\n00:00:01.000 --> 00:00:02.500\nBonjour\n\n00:01:00.000 --> 00:01:03.000\nà tous\n"

    /**
     * Assigned only inside fetcher(), so fetcher() must run before this is read.
     */
    private lateinit var textTracks: TextTrackLoader

    private fun fetcher(mediaJson: String): CaptionsFetcher {
        // The trampoline runs each task on the calling thread, so the Singles complete before
        // blockingGet.
        val io = Schedulers.trampoline()
        val mediaService = object : MediaService {
            override fun getMediaData(mediaId: String): Single<JsonObject> =
                Single.just(JsonParser.parseString(mediaJson).asJsonObject)
        }
        val textTrackService = object : TextTrackService {
            // fromCallable waits until subscription to record the name and read vtt, so a later
            // reassignment of vtt is served.
            override fun getTextTrack(vttFileName: String) = Single.fromCallable {
                vttRequests += vttFileName
                vtt.toResponseBody()
            }
        }
        val playlistParser = PlaylistDtoParser(PlaylistItemDtoParser(ImageDtoParser(), VideoSourceDtoParser(), TrackDtoParser()))
        // "fr" is the language that the first test expects to be chosen among the tracks.
        val mediaRepository = media.repository.MediaRepository(io, MediaDtoMapper("fr"), playlistParser, mediaService)
        textTracks = TextTrackLoader(TextTrackRepository(io, WebVttParser(), textTrackService))
        // The media.repository repository is passed into the cydevo.media one, and that is what
        // the fetcher receives.
        return CaptionsFetcher(
            CaptionsCueLoader(io, CueParser(), textTracks, VttUrlParser()),
            cydevo.media.MediaRepository(mediaRepository)
        )
    }

    /**
     * One playlist item "abc" of 63 seconds with two sources; the given text is spliced into the
     * tracks array, and "" leaves it empty.
     */
    private fun media(tracks: String) = """{"title":"t","playlist":[{"mediaid":"abc","duration":63,
        "sources":[{"file":"https://cdn/v.mp4","type":"video/mp4"},{"file":"https://cdn/v.m3u8","type":"application/vnd.apple.mpegurl"}],
        "tracks":[$tracks]}]}"""

    @Test
    fun fetchesTheCaptionsOfTheMediaInTheAppLanguage() {
        // The German track comes first, so getting French shows selection by language, not
        // position.
        val cues = fetcher(media("""{"file":"https://cdn/tracks/de.vtt","kind":"captions","language":"de"},
            {"file":"https://cdn/tracks/fr.vtt","kind":"captions","language":"fr"}""")).fetchCaptions("abc").blockingGet()

        assertEquals(listOf("fr.vtt"), vttRequests)
        // Times are in milliseconds: 00:00:02.500 gives 2500 and 00:01:03.000 gives 63000, passed
        // before each start.
        assertEquals(
            listOf(CaptionsCueModel("Bonjour", 2500, 1000), CaptionsCueModel("à tous", 63000, 60000)),
            cues
        )
    }

    @Test
    fun mediaWithoutCaptionsGivesNoCues() {
        // The only track is of kind thumbnails, not captions.
        val cues = fetcher(media("""{"file":"https://cdn/tracks/t.vtt","kind":"thumbnails"}""")).fetchCaptions("abc").blockingGet()

        assertEquals(emptyList<CaptionsCueModel>(), cues)
        // No VTT file is requested at all.
        assertEquals(emptyList<String>(), vttRequests)
    }

    @Test
    fun parsesTheGraphicsTrackIntoMetadataCues() {
        // Called only so that textTracks is built; the fetcher is discarded.
        fetcher(media(""))
        // The plain third cue is missing from the expected list, and " Le titre " is expected
        // trimmed.
        vtt = "WEBVTT\n\n00:00:01.000 --> 00:00:04.000\n<c.gfx_headline> Le titre </c>\n\n" +
            "00:00:05.000 --> 00:00:08.000\n<c.gfx_name>Anne</c>\n<c.gfx_function>Maire</c>\n\n00:00:09.000 --> 00:00:10.000\nsans graphisme\n"
        val loader = MetadataCueLoader(Schedulers.trampoline(), CueParser(), textTracks, VttUrlParser())

        // The URL goes to the loader, but the stub service answers with vtt whatever name it gets.
        val cues = loader.loadMetadataCues("https://cdn/tracks/gfx.vtt".toHttpUrl()).blockingGet()

        // Going by the values, the name and function model takes end 8000, function, name, then
        // start 5000.
        assertEquals(
            listOf(MetadataHeadlineCueModel(4000, "Le titre", 1000), MetadataNameAndFunctionCueModel(8000, "Maire", "Anne", 5000)),
            cues
        )
    }
}
