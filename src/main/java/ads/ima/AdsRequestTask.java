/*
 * Parses a JSON array of ad breaks sent by page script and hands it to the ad manager as a
 * non-VMAP request with the requested autoplay flag. It then records the manager's ad session on
 * the bridge, so later ad errors reach it. A null request passes null breaks; malformed JSON is
 * printed and ignored, leaving the bridge unchanged.
 */
package ads.ima;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.serialization.AdBreakJson;

public final class AdsRequestTask implements Runnable {
    public final AdsBridge bridge;
    public final String requestJson;
    public final boolean autoPlay;

    public AdsRequestTask(AdsBridge bridge, String requestJson, boolean autoPlay) {
        this.bridge = bridge;
        this.requestJson = requestJson;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void run() {
        boolean autoPlay = this.autoPlay;
        AdsBridge bridge = this.bridge;
        try {
            ArrayList adBreaks = null;
            if (this.requestJson != null) {
                adBreaks = AdBreakJson.parseAdBreaks(new JSONArray(this.requestJson));
            }
            ImaAdManager manager = bridge.adsManager;
            // Checked after parsing, so the JSON is parsed even when the result is then dropped.
            if (manager == null) {
                return;
            }
            manager.setAdBreaks(false, adBreaks, autoPlay);
            bridge.adsListener = bridge.adsManager.adSession;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
