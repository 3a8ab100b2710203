// Stand-in for io.piano.android.composer.showtemplate.ComposerJs: the JavaScript bridge a shown template calls (custom events, close).
package io.piano.android.composer.showtemplate;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class ComposerJs {

    private static final String TAG = "ComposerJs";

    private Runnable closeAction;

    /** Called by ShowTemplateController: what close() does for the template shown. */
    void attach(Runnable closeAction) {
        this.closeAction = closeAction;
    }

    /** The template sends an app-defined event; subclasses read it. */
    @JavascriptInterface
    public void customEvent(String eventData) {
        Log.d(TAG, "customEvent: " + eventData);
    }

    /** The template asks to be closed. */
    @JavascriptInterface
    public void close(String eventData) {
        Runnable action = closeAction;
        if (action != null) {
            action.run();
        }
    }
}
