/*
 * Hides matching ads. The background step only turns the payload into a string. The main-thread
 * step then walks the registered ads and marks those whose id is in the key set, and that started
 * no later than the task time, as not visible. It sends the string to each such ad's native view,
 * and finally lets the owning queue advance.
 */
package app.task;

import adbridge.AdRegistry;

import adbridge.ViewBridge;

import addata.AdData;

import adpayload.PayloadState;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

import adview.AdView;

public final class HiddenTask extends CachedPayloadTask {
  
  public HiddenTask(PayloadState payloadState, HashSet hashSet, JSONObject jSONObject, long time) {
    super(payloadState, hashSet, jSONObject, time);
  }

  @Override
  public final void onPostExecute(String str) {
    // With no current registry no ad is touched, but the queue is still advanced below.
    AdRegistry adRegistry = AdRegistry.current;
    if (adRegistry != null) {
      for (AdView adView_itr : Collections.unmodifiableCollection(adRegistry.ads)) {
        if (this.keys.contains(adView_itr.id)) {
          final AdData adData = adView_itr.adData;
          // Ads that started after this task's time are left alone; for example, a timestamp of
          // 100 skips an ad whose start time is 150.
          if (this.timestamp >= adData.startTime) {
            final AdData.AdState adState = adData.state;
            AdData.AdState adState2 = AdData.AdState.AD_STATE_NOTVISIBLE;
            // Only ads not already hidden are updated, so a repeated hide sends nothing to the
            // bridge.
            if (adState != adState2) {
              adData.state = adState2;
              ViewBridge.instance.call(
                  adData.getNativeView(), "setNativeViewHierarchy", str, adData.view);
            }
          }
        }
      }
    }
    // Called after the ad updates, so the next queued task starts only once they are done.
    super.onPostExecute(str);
  }

  @Override
  public final String doInBackground(Object[] objArr) {
    // Unlike the visible case, this step does not compare against the last payload, so the string
    // is always produced.
    return this.payload.toString();
  }
}
