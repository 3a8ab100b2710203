package text.cue

import app.seldato.model.CaptionsCueModel
import app.seldato.model.TimedCue
import okhttp3.HttpUrl

/**
 * Keeps the caption and metadata cues a player has loaded, keyed by their track URL, so a reload
 * or restart of the same video does not fetch and parse the tracks again. One instance belongs to
 * one player presenter.
 */
class CueCache {

    private val captionsCues = HashMap<HttpUrl, List<CaptionsCueModel>>()
    private val metadataCues = HashMap<HttpUrl, List<TimedCue>>()

    fun getCaptionsCues(url: HttpUrl): List<CaptionsCueModel>? = captionsCues[url]

    fun putCaptionsCues(url: HttpUrl, cues: List<CaptionsCueModel>) {
        captionsCues[url] = cues
    }

    fun getMetadataCues(url: HttpUrl): List<TimedCue>? = metadataCues[url]

    fun putMetadataCues(url: HttpUrl, cues: List<TimedCue>) {
        metadataCues[url] = cues
    }

    fun clear() {
        captionsCues.clear()
        metadataCues.clear()
    }
}
