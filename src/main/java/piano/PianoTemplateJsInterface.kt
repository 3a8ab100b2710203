/*
 * Receives custom events from template JavaScript and lets the base class handle each one first.
 * It then parses the payload and publishes the result to subscribers.
 */
package piano

import android.webkit.JavascriptInterface
import logging.Logger
import tracking2.ActionParametersParser as PianoTemplateEventParser
import piano.PianoTemplateEvent
import io.piano.android.composer.showtemplate.ComposerJs as BaseJsInterface
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class PianoTemplateJsInterface(
    private val pianoTemplateEventParser: PianoTemplateEventParser
) : BaseJsInterface() {

    companion object

    /**
     * A PublishSubject delivers only to observers subscribed when an event is emitted; earlier
     * events are not replayed.
     */
    private val pianoTemplateEventSubject = PublishSubject.create<PianoTemplateEvent>()
    /**
     * hide() hands out the stream as a plain Observable, so callers cannot push events into it.
     */
    val events: Observable<PianoTemplateEvent> = pianoTemplateEventSubject.hide()

    @JavascriptInterface
    override fun customEvent(eventData: String) {
        super.customEvent(eventData)

        // If parsing returns null, the payload is logged as an error and nothing is emitted.
        pianoTemplateEventParser.parse(eventData)?.let {
            Logger.d("Piano Template Event: $it")
            pianoTemplateEventSubject.onNext(it)
        } ?: Logger.e("Unable to parse piano js event data: $eventData")
    }

    fun dismiss() = close("")

}
