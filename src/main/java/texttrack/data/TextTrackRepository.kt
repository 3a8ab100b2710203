/*
 * Fetches a text track by file name on the IO scheduler and lets retryWithExponentialBackoff
 * decide when to resubscribe after a failed fetch. It then parses the result with WebVttParser
 * into a TextTrackModel. Because the map follows retryWhen, parse errors are never retried.
 */
package texttrack.data

import app.texttrack.TextTrackModel
import ch.blick.news.seldato.data.texttrack.datasource.remote.TextTrackService
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.rx.retryWithExponentialBackoff
import webvtt.WebVttParser

class TextTrackRepository(
    private val ioScheduler: Scheduler,
    private val textTrackModelParser: WebVttParser,
    private val textTrackService: TextTrackService,
) {
    fun getTextTrackModel(vttFileName: String): Single<TextTrackModel> =
        textTrackService
            .getTextTrack(vttFileName)
            .subscribeOn(ioScheduler)
            .retryWhen { errors -> errors.retryWithExponentialBackoff(scheduler = ioScheduler) }
            .map(textTrackModelParser::parse)
}
