/*
 * Shows a template event inside an activity, building inline WebViews through the supplied factory
 * from the activity and a string, and streams template state events.
 */
package app.widget4

import android.webkit.WebView
import piano.PianoTemplateEvent
import io.reactivex.rxjava3.core.Observable
import io.piano.android.composer.model.Event
import androidx.fragment.app.FragmentActivity
import io.piano.android.composer.model.events.ShowTemplate

interface TemplateEventHost {
    fun showTemplate(activity: FragmentActivity, event: Event<ShowTemplate>, inlineWebViewProvider: (FragmentActivity, String) -> WebView)
    fun observeState(): Observable<PianoTemplateEvent>
}
