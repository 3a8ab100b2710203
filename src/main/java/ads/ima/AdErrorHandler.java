/*
 * Receives ad errors from the IMA SDK, logs the message, passes the event to the bridge's current
 * ad session if there is one, and then tells the page's player script to unblock content.
 */
package ads.ima;

import android.util.Log;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

public final class AdErrorHandler implements AdErrorEvent.AdErrorListener {
    public final AdsBridge bridge;

    public AdErrorHandler(AdsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onAdError(AdErrorEvent event) {
        String msg = event.getError().getMessage();
        Log.e("IMADBG", "Ad Error: " + msg);
        AdsBridge bridge = this.bridge;
        ImaAdSession session = bridge.adsListener;
        if (session != null) {
            session.sendAdError(event);
        }
        // Runs even when no session is set, so every ad error ends with content unblocked.
        bridge.jsEvaluator.evaluate("playerInstance.plugins.imaPluginSdk.unblockContent();", true, true);
    }
}
