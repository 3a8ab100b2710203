/*
 * Shows matching ads, but only when the payload changed. The background step compares the payload
 * with the one remembered in the shared state. If it differs, it stores it and returns its string
 * form; otherwise it returns null. On the main thread, a non-empty string is sent to every
 * registered ad whose id is in the key set and that started no later than the task time, and each
 * of those ads is marked visible. The queue advances either way.
 */
package app.task;

import android.text.TextUtils;

import adbridge.AdRegistry;

import adbridge.ViewBridge;

import addata.AdData;

import comparison.PayloadComparator;

import adpayload.PayloadState;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

import adview.AdView;

public final class VisibleTask extends CachedPayloadTask {
  
  public VisibleTask(PayloadState payloadState, HashSet hashSet, JSONObject jSONObject, long time) {
    super(payloadState, hashSet, jSONObject, time);
  }

  @Override
  public final void onPostExecute(String str) {
    // A null result, meaning the payload was unchanged, skips every ad update while still
    // advancing the queue below.
    if (!TextUtils.isEmpty(str)) {
      AdRegistry adRegistry = AdRegistry.current;
      if (adRegistry != null) {
        for (AdView adViewItr : Collections.unmodifiableCollection(adRegistry.ads)) {
          // Same filter as hiding: the id must be in the key set and the ad's start time at most
          // the task time.
          if (this.keys.contains(adViewItr.id) && this.timestamp >= adViewItr.adData.startTime) {
            // Set and sent even when the ad is already visible, unlike the hidden path, which
            // checks the current state first.
            adViewItr.adData.state = AdData.AdState.AD_STATE_VISIBLE;
            ViewBridge.instance.call(
                adViewItr.adData.getNativeView(), "setNativeViewHierarchy", str,
                adViewItr.adData.view);
          }
        }
      }
    }
    super.onPostExecute(str);
  }

  // Returns null when the payload is unchanged since the last run.
  @Override
  public final String doInBackground(Object[] objArr) {
    PayloadState payloadState = (PayloadState) this.target;
    JSONObject lastPayload = payloadState.lastPayload;
    String str = null;
    JSONObject jsonObj = this.payload;
    if (!PayloadComparator.isSame(jsonObj, lastPayload)) {
      // Remembers this payload, so a following task with an equal payload returns null and sends
      // nothing.
      payloadState.lastPayload = jsonObj;
      str = jsonObj.toString();
    }
    return str;
  }
}
