// Stand-in for com.google.ads.interactivemedia.v3.api.CuePoint (Google IMA SDK): an ad break's place in a DAI stream.
package com.google.ads.interactivemedia.v3.api;

public interface CuePoint {
    double getEndTime();

    double getStartTime();

    boolean isPlayed();
}
