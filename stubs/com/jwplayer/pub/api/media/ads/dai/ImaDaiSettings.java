// Stand-in for com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings (JW Player SDK 4): IMA dynamic ad insertion settings of a stream, with the SDK's constructors, getters and ad tag parameters.
package com.jwplayer.pub.api.media.ads.dai;

import java.util.Map;

public class ImaDaiSettings {
    private final String videoId;
    private final String cmsId;
    private final String assetKey;
    private final String apiKey;
    private final StreamType streamType;
    private Map<String, String> adTagParameters;

    /** Live stream by asset key. */
    public ImaDaiSettings(String assetKey, StreamType streamType, String apiKey) {
        this(null, null, assetKey, streamType, apiKey);
    }

    /** Video on demand by content source and video id. */
    public ImaDaiSettings(String videoId, String cmsId, StreamType streamType, String apiKey) {
        this(videoId, cmsId, null, streamType, apiKey);
    }

    private ImaDaiSettings(String videoId, String cmsId, String assetKey, StreamType streamType, String apiKey) {
        this.videoId = videoId;
        this.cmsId = cmsId;
        this.assetKey = assetKey;
        this.apiKey = apiKey;
        this.streamType = streamType;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getCmsId() {
        return cmsId;
    }

    public String getAssetKey() {
        return assetKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public Map<String, String> getAdTagParameters() {
        return adTagParameters;
    }

    public void setAdTagParameters(Map<String, String> adTagParameters) {
        this.adTagParameters = adTagParameters;
    }

    public enum StreamType {
        HLS,
        DASH
    }
}
