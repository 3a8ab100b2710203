// Stand-in for com.google.ads.interactivemedia.v3.api.AdsRequest (Google IMA SDK): one request for ads.
package com.google.ads.interactivemedia.v3.api;

public interface AdsRequest {
    String getAdTagUrl();

    void setAdTagUrl(String adTagUrl);

    void setAdWillPlayMuted(boolean adWillPlayMuted);
}
