// Stand-in for com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings (JW Player SDK 4): IMA dynamic ad insertion settings of a stream, with the SDK's public shrunk fields.
package com.jwplayer.pub.api.media.ads.dai;

import java.util.Map;

public class ImaDaiSettings {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final StreamType e;
    public Map<String, String> f;

    /** Live stream by asset key. */
    public ImaDaiSettings(String assetKey, StreamType streamType, String apiKey) {
        this(null, null, assetKey, streamType, apiKey);
    }

    /** Video on demand by content source and video id. */
    public ImaDaiSettings(String videoId, String cmsId, StreamType streamType, String apiKey) {
        this(videoId, cmsId, null, streamType, apiKey);
    }

    private ImaDaiSettings(String videoId, String cmsId, String assetKey, StreamType streamType, String apiKey) {
        a = videoId;
        b = cmsId;
        c = assetKey;
        d = apiKey;
        e = streamType;
    }

    public void setAdTagParameters(Map<String, String> adTagParameters) {
        f = adTagParameters;
    }

    public enum StreamType {
        HLS,
        DASH
    }
}
