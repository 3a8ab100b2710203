// Stand-in for com.google.ads.interactivemedia.v3.api.AdErrorEvent (Google IMA SDK): the event an ads loader or manager reports a failure with.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    AdError getError();

    interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
