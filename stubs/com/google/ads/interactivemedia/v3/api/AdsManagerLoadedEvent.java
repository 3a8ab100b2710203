// Stand-in for com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent (Google IMA SDK): reports a loaded ads response.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {
    AdsManager getAdsManager();
}
