// Stand-in for com.google.ads.interactivemedia.v3.api.Ad (Google IMA SDK): an ad that the ads manager plays; no ad is ever served here, so none exists unless a test makes one.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    String getAdId();

    AdPodInfo getAdPodInfo();

    String getContentType();

    String getTitle();

    String getUniversalAdIdRegistry();

    String getUniversalAdIdValue();

    boolean isLinear();
}
