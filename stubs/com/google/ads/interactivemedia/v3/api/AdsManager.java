// Stand-in for com.google.ads.interactivemedia.v3.api.AdsManager (Google IMA SDK): plays the ads of a loaded response.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

public interface AdsManager {
    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void addAdEventListener(AdEvent.AdEventListener listener);

    List<Float> getAdCuePoints();

    void init();

    void start();

    void pause();

    void resume();

    void destroy();
}
