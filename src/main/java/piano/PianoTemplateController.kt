/*
 * Shows Piano show-template events in a dialog wired to one shared JS interface and passes on that
 * interface's parsed events. Each call to show builds a new dialog. close dismisses through the
 * interface rather than through a dialog reference.
 */
package piano

import io.piano.android.composer.model.Event as EventWrapper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import io.piano.android.composer.model.events.ShowTemplate
import piano.PianoTemplateEvent
import io.piano.android.composer.showtemplate.ShowTemplateController as PianoTemplateDialog
import io.reactivex.rxjava3.core.Observable

class PianoTemplateController(private val pianoTemplateJsInterface: PianoTemplateJsInterface) {

    /**
     * Forwards the interface's stream, so subscribers get events from every dialog shown with this
     * controller.
     */
    val events: Observable<PianoTemplateEvent>
        get() = pianoTemplateJsInterface.events

    fun show(
        activity: FragmentActivity,
        event: EventWrapper<ShowTemplate>,
        inlineWebViewProvider: ((FragmentActivity, String) -> WebView)? = null
    ) {
        val dialog =
            PianoTemplateDialog(
                event,
                pianoTemplateJsInterface
            )

        if (inlineWebViewProvider != null) {
            dialog.show(activity, inlineWebViewProvider)
        } else {
            dialog.show(activity, null)
        }
    }

    fun close() {
        pianoTemplateJsInterface.dismiss()
    }

}
