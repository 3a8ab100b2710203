/*
 * Abstract base for Player implementations that supplies fixed defaults and no-op playback
 * controls, leaving subclasses to report positions and duration in milliseconds. The JS-facing
 * getters divide those millisecond values by 1000 to give seconds, and getWebTickData gathers
 * buffer, position, current time and duration into one JSON string. setSource resolves the source
 * through the UrlResolver and maps the player type to a stream type, storing both in fields for
 * subclasses to read.
 */
package app.player.controller;

import app.cloudmessaging.WebBridgeRef;
import app.serialization.MediaSourceJson;
import cast.bridge.CastUtils;
import core.UrlResolver;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePlayer implements Player {
    public final UrlResolver listener;
    public final WebBridgeRef config;
    public int mediaType;
    public String providerId;
    public String sourceUrl;

    public BasePlayer(final WebBridgeRef config, final UrlResolver listener) {
        this.config = config;
        this.listener = listener;
    }

    /**
     * dispose only delegates to destroy, which Player declares and concrete subclasses must
     * supply.
     */
    public void dispose() {
        destroy();
    }

    @Override
    public final String getAudioTracks() {
        // Audio tracks and quality levels are always an empty JSON array and the current audio
        // track is 0; these methods are final, so subclasses cannot change them.
        return "[]";
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public final int getCurrentAudioTrack() {
        return 0;
    }

    @Override
    public final float getCurrentPositionJS() {
        // Float division keeps the fraction, so 1500 ms gives 1.5 seconds rather than 1.
        return getCurrentPositionMs() / 1000f;
    }

    public abstract long getCurrentPositionMs();

    @Override
    public final float getDurationJS() {
        return getDurationMs() / 1000f;
    }

    public abstract long getDurationMs();

    @Override
    public final float getPositionJS() {
        return getPositionMs() / 1000f;
    }

    public abstract long getPositionMs();

    @Override
    public final String getProviderId() {
        return providerId;
    }

    @Override
    public final String getQualityLevels() {
        return "[]";
    }

    @Override
    public final int getTickInterval() {
        return 100;
    }

    @Override
    public final String getWebTickData() {
        // If a put throws, the exception is logged and the keys added before it are still
        // returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bufferPercent", getBufferPercentage());
            jsonObject.put("position", getPositionJS());
            jsonObject.put("currentTime", getCurrentPositionJS());
            jsonObject.put("duration", getDurationJS());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public boolean isAudioFile() {
        return false;
    }

    @Override
    public void mute(final boolean mutedState) {}

    @Override
    public void pause() {}

    @Override
    public void play() {}

    @Override
    public void seek(final float seekTime) {}

    @Override
    public void setPlaybackRate(final float playbackRate) {}

    @Override
    public final void setProviderId(final String providerId) {
        this.providerId = providerId;
    }

    @Override
    public void setSource(final String source, final String playerType, final String videoBitrate, final float maxVideoBitrate, final boolean autostart, final float time) {
        sourceUrl = listener.resolve(source);
        mediaType = CastUtils.getStreamType(playerType);
    }

    @Override
    public void stop() {}

    @Override
    public final boolean supports(final String mediaInfo) {
        try {
            // A source counts as supported only if the string parses as JSON and MediaSourceJson
            // gives it a non-null type; malformed JSON logs and returns false.
            return MediaSourceJson.fromJson(new JSONObject(mediaInfo)).type != null;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
