// Stand-in for com.google.ads.interactivemedia.v3.api.StreamManager (Google IMA SDK): the DAI stream's ad breaks.
package com.google.ads.interactivemedia.v3.api;

public interface StreamManager {
    CuePoint getPreviousCuePointForStreamTime(double streamTime);
}
