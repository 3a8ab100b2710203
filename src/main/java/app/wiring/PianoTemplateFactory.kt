/*
 * Adapts the Piano template controller to the TemplateEventHost interface used by widgets.
 * Template events come from the controller's own stream, and showTemplate hands the activity, the
 * ShowTemplate event and the WebView-building callback straight to the controller without checks.
 */
package app.wiring

import io.piano.android.composer.model.Event
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.widget4.TemplateEventHost
import io.reactivex.rxjava3.core.Observable
import io.piano.android.composer.model.events.ShowTemplate
import piano.PianoTemplateController
import piano.PianoTemplateEvent

class PianoTemplateFactory() {

    fun createPianoTemplateProvider(pianoTemplate: PianoTemplateController): TemplateEventHost {
        return object : TemplateEventHost {
            override fun observeState(): Observable<PianoTemplateEvent> {
                return pianoTemplate.events
            }

            override fun showTemplate(activity: FragmentActivity, event: Event<ShowTemplate>, inlineWebViewProvider: (FragmentActivity, String) -> WebView) {
                pianoTemplate.show(activity, event, inlineWebViewProvider)
            }
        }
    }
}
