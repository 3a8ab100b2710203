/*
 * Runs one of ten deferred actions, chosen by an integer kind, on the target and argument captured
 * at construction. Each case casts both objects to the types it expects, so the creator must pair
 * the kind with matching objects or run() throws ClassCastException. Kinds 0 to 8 are handled
 * explicitly; any other kind, negative ones included, calls onSuccess on an OTCallback.
 */
package app.dispatch3;

import android.webkit.WebView;

import app.dai.DaiBridge;
import app.deferred.DeferredValue;
import app.grouping.ItemGrouper;
import app.lifecycle.LifecycleListener;
import app.player5.JsPlaylistBridge;
import app.playlist.PlaylistState;
import app.provided.ProvidedValue;
import app.provided.ValueSource;
import app.text.TextTarget;

import callbacks.ResultCallback;

import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

import java.util.List;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (kind) {
            case 0 -> RalraFenSpacingProvider.apply((String) target, (MelteTiaViewModelAction) this.argument);
            case 1 -> TextTarget.applyText((TextTarget) this.argument, (String) target);
            case 2 -> ItemGrouper.group((List) target, (ItemGrouper) this.argument);
            case 3 -> com.auth0.android.request.internal.a_2.e((com.auth0.android.request.internal.a_2) target, (ResultCallback) this.argument);
            case 4 -> {
                DeferredValue deferredValue = (DeferredValue) target;
                ProvidedValue value = (ProvidedValue) this.argument;
                // A deferred value accepts one value: if it is already set, the
                // IllegalStateException below is thrown instead.
                if (deferredValue.value == DeferredValue.UNSET) {
                    ValueSource.Receiver receiver = null;
                    synchronized (deferredValue) {
                        // The receiver is taken and cleared under the same lock that stores the
                        // value, so a later run cannot pick up the same receiver again.
                        ValueSource.Receiver pendingReceiver = deferredValue.receiver;
                        deferredValue.receiver = null;
                        deferredValue.value = value;
                        receiver = pendingReceiver;
                    }
                    // If no receiver was registered before the value arrived, the value stays
                    // stored and nothing is delivered here.
                    if (receiver != null) {
                        // Delivery happens after the lock is released, so the receiver's code does
                        // not run while holding deferredValue's monitor.
                        receiver.deliver(value);
                    }
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            }
            case 5 -> {
                DaiBridge daiBridge = (DaiBridge) target;
                WebView webView = (WebView) this.argument;
                // getClass() throws NullPointerException for a null bridge before it is exposed to
                // the page as the JavaScript object DaiNativePlugin.
                daiBridge.getClass();
                webView.addJavascriptInterface(daiBridge, "DaiNativePlugin");
            }
            case 6 -> {
                LifecycleListener lifecycleListener = (LifecycleListener) target;
                androidx.lifecycle.j lifecycle = (androidx.lifecycle.j) this.argument;
                lifecycleListener.getClass();
                lifecycle.a(lifecycleListener);
            }
            case 7 -> {
                JsPlaylistBridge jsPlaylistBridge = (JsPlaylistBridge) target;
                WebView webView = (WebView) this.argument;
                jsPlaylistBridge.getClass();
                // A WebView makes injected objects visible to scripts from the next page load, not
                // on the page already shown.
                webView.addJavascriptInterface(jsPlaylistBridge, "SDKPlaylistItemCallbackController");
            }
            case 8 -> {
                PlaylistState playlistState = (PlaylistState) target;
                List list = (List) this.argument;
                // updateCount is incremented before setItems, so it already counts this update
                // while the list is being set.
                playlistState.updateCount++;
                playlistState.setItems(list);
            }
            default -> ((OTCallback) target).onSuccess((OTResponse) this.argument);
        }
    }
}
