/*
 * Turns an HTML title into plain text, keeps the latest value for views and announces it on a
 * shared widget event stream. setTitle feeds both paths, and observers receive titles on the UI
 * scheduler.
 */
package app.videoplaylist

import app.format2.HtmlTextFormatter
import app.widget4.WidgetController
import app.widget4.WidgetEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import video.playlist.VideoPlaylistTitleModel

class VideoPlaylistTitleViewModel(
    private val htmlTextFormatter: HtmlTextFormatter,
    override val model: VideoPlaylistTitleModel,
    private val uiScheduler: Scheduler,
    private val widgetEventSubject: Subject<in WidgetEvent>,
) : WidgetController {

    /**
     * No default value: observers get nothing until setTitle runs, then the latest title.
     */
    private val titleSubject by lazy {
        BehaviorSubject.create<String>()
    }

    fun observeTitle(): Observable<String> {
        return titleSubject.observeOn(uiScheduler)
    }

    fun setTitle(title: String) {
        val formattedTitle = htmlTextFormatter.toPlainText(title)
        titleSubject.onNext(formattedTitle)
        // Emitted after the local update, carrying this view model so receivers can tell which
        // widget set the title.
        emitTitle(formattedTitle)
    }

    private fun emitTitle(plainTitle: String) {
        val titleIsSetEvent = VideoPlaylistTitleIsSetEvent(
            title = plainTitle,
            viewModel = this,
        )
        widgetEventSubject.onNext(titleIsSetEvent)
    }

}
