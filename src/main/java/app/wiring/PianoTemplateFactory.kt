package app.wiring

import ads.request.EventWrapper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.widget4.PianoTemplateProvider
import io.reactivex.rxjava3.core.Observable
import io.piano.android.composer.model.events.ShowTemplate
import piano.PianoTemplateController
import pianoevents.PianoTemplateEvent

class PianoTemplateFactory() {

    /**
     * Passes the Piano controller's events and show calls straight through, keeping widgets free
     * of the controller type.
     */
    fun createPianoTemplateProvider(pianoTemplate: PianoTemplateController): PianoTemplateProvider {
        return object : PianoTemplateProvider {
            override fun observeEvent(): Observable<PianoTemplateEvent> {
                return pianoTemplate.getEvents()
            }

            /**
             * The factory function may be null, or may return null for a given template string.
             */
            override fun show(activity: FragmentActivity, event: EventWrapper<ShowTemplate>, inlineWebViewFactoryFunction: ((FragmentActivity, String) -> WebView?)?) {
                pianoTemplate.show(activity, event, inlineWebViewFactoryFunction)
            }
        }
    }
}
