// Stand-in for com.google.ads.interactivemedia.v3.api.AdPodInfo (Google IMA SDK): where an ad stands in its pod.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
    double getTimeOffset();

    int getTotalAds();

    int getAdPosition();
}
