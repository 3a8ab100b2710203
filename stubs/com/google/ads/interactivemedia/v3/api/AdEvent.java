// Stand-in for com.google.ads.interactivemedia.v3.api.AdEvent (Google IMA SDK): an event of the ads manager while ads play.
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    Map<String, String> getAdData();

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    enum AdEventType {
        AD_BREAK_READY,
        AD_BUFFERING,
        AD_PROGRESS,
        ALL_ADS_COMPLETED,
        CLICKED,
        COMPLETED,
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED,
        LOADED,
        LOG,
        PAUSED,
        RESUMED,
        SKIPPED,
        STARTED
    }
}
