/*
 * Sends JavaScript strings to the player's WebView on the main thread, holding some back until the
 * bridge is ready and filtering the rest by license edition. While ready is false, calls made with
 * enqueue are stored as ScriptCall entries in the list inside pendingCalls, to be replayed later.
 * Other calls are checked against the license and then posted as a JsEvaluationTask to a handler
 * bound to the main looper.
 */
package app.player5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import ch.blick.news.fr.R;

import java.util.List;

import cast.support.ValueHolder;
import app.js.JsEvaluator;
import app.license.LicenseEdition;
import app.license.LicenseFeatures;
import app.license.ScriptOption;
import app.media4.MediaHolder;
import app.web.PlayerWebView;

public final class JsBridge extends JsEvaluator {

    /**
     * Stays false until the host marks the bridge ready. While it is false, scripts evaluated with
     * enqueue are stored instead of run.
     */
    public boolean ready;
    public final Context context;
    public final WebView webView;
    public final Handler handler;
    public MediaHolder license;
    public final ValueHolder pendingCalls;

    public JsBridge(Context context, PlayerWebView webView) {
        this.context = context;
        this.webView = webView;
        this.handler = new Handler(Looper.getMainLooper());
        pendingCalls = new ValueHolder(this);
    }

    @Override
    public final void evaluate(String jsCode, boolean sync, boolean enqueue, ScriptOption... options) {
        if (!ready && enqueue) {
            ((List) pendingCalls.key).add(new ScriptCall(jsCode, sync, options));
            return;
        }
        LicenseEdition media = this.license.media;
        // Paid editions may only run scripts whose features they include
        if (media != LicenseEdition.INVALID && media != LicenseEdition.FREE) {
            for (ScriptOption o : options) {
                boolean contains = false;
                // SUPPORTED_EDITIONS lists, for each option, the editions allowed to use it. A
                // script passing both ADS and DRM needs the edition in both lists.
                for (LicenseEdition item : LicenseFeatures.SUPPORTED_EDITIONS.get(o)) {
                    if (item == media) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    Log.e("LICENSE ERROR", context.getString(R.string.invalid_key_edition, media));
                }
                // A single unsupported option drops the whole script after the log line, and the
                // script is not queued either.
                if (!contains) return;
            }
        }
        handler.post(new JsEvaluationTask(this, sync, jsCode));
    }
}
