// Stand-in for io.piano.android.composer.showtemplate.ShowTemplateController: shows a template of a ShowTemplate event, as a dialog or in an inline WebView, with the JS bridge attached; this stand-in has no template server, so the WebView stays blank.
package io.piano.android.composer.showtemplate;

import android.app.Dialog;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import io.piano.android.composer.model.Event;
import io.piano.android.composer.model.events.ShowTemplate;
import kotlin.jvm.functions.Function2;

public class ShowTemplateController {

    private static final String JS_INTERFACE_NAME = "PianoAndroid";

    private final Event<ShowTemplate> event;
    private final ComposerJs jsInterface;
    private Dialog dialog;

    public ShowTemplateController(Event<ShowTemplate> event, ComposerJs jsInterface) {
        this.event = event;
        this.jsInterface = jsInterface;
    }

    /**
     * With an inline provider the template goes into the WebView it gives for the event's
     * container; otherwise into a dialog over the activity.
     */
    public void show(FragmentActivity activity, Function2<FragmentActivity, String, WebView> inlineWebViewProvider) {
        WebView webView = inlineWebViewProvider != null
                ? inlineWebViewProvider.invoke(activity, event.getEventData().getContainerSelector())
                : new WebView(activity);
        if (jsInterface != null) {
            webView.addJavascriptInterface(jsInterface, JS_INTERFACE_NAME);
            jsInterface.attach(this::close);
        }
        if (inlineWebViewProvider == null) {
            dialog = new Dialog(activity);
            dialog.setContentView(webView);
            dialog.show();
        }
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
