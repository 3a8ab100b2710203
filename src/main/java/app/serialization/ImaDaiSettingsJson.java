/*
 * Converts IMA DAI settings to and from JSON. Parsing chooses one of two ImaDaiSettings
 * constructors by which identifiers are present, then attaches the ad tag parameters. toJson
 * writes every getter back, and putOpt leaves out the nulls.
 */
package app.serialization;

import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImaDaiSettingsJson {

    public static ImaDaiSettings parseImaDaiSettings(final JSONObject json) throws JSONException {
        final String videoId = json.optString("videoId", null);
        final String cmsId = json.optString("cmsId", null);
        final String assetKey = json.optString("assetKey", null);
        final String apiKey = json.optString("apiKey", null);
        final String streamTypeStr = json.optString("streamType", null);

        // A missing streamType defaults to HLS. A present value is upper-cased with Locale.US, so
        // "hls" becomes HLS. A name that matches no constant makes valueOf throw
        // IllegalArgumentException, which is not a JSONException.
        ImaDaiSettings.StreamType streamType = streamTypeStr != null
                ? ImaDaiSettings.StreamType.valueOf(streamTypeStr.toUpperCase(Locale.US))
                : ImaDaiSettings.StreamType.HLS;

        final Map<String, String> adTagParameters;
        // A present but empty object gives an empty map, while an absent key gives null.
        if (json.has("adTagParameters")) {
            final JSONObject jsonAdTagParameters = json.getJSONObject("adTagParameters");
            adTagParameters = new HashMap<>();
            final JSONArray keys = jsonAdTagParameters.names();
            // names() is null for an empty object
            if (keys != null) {
                for (int i = 0; i < keys.length(); i++) {
                    final String key = keys.getString(i);
                    adTagParameters.put(key, jsonAdTagParameters.getString(key));
                }
            }
        } else {
            adTagParameters = null;
        }

        final ImaDaiSettings settings;
        // assetKey takes precedence: when it is set, videoId and cmsId are ignored. Without it,
        // both videoId and cmsId are needed; otherwise the method returns null and the parsed
        // parameters are not used.
        if (assetKey != null) {
            settings = new ImaDaiSettings(assetKey, streamType, apiKey);
        } else if (videoId != null && cmsId != null) {
            settings = new ImaDaiSettings(videoId, cmsId, streamType, apiKey);
        } else {
            return null;
        }
        settings.setAdTagParameters(adTagParameters);
        return settings;
    }

    public static JSONObject toJson(final ImaDaiSettings daiSettings) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("videoId", daiSettings.getVideoId());
            json.putOpt("cmsId", daiSettings.getCmsId());
            json.putOpt("assetKey", daiSettings.getAssetKey());
            json.putOpt("apiKey", daiSettings.getApiKey());
            json.putOpt("streamType", daiSettings.getStreamType());

            if (daiSettings.getAdTagParameters() != null) {
                JSONObject adTagParametersJson = new JSONObject();
                for (String key : daiSettings.getAdTagParameters().keySet()) {
                    // The parameters are copied one by one into a nested object, and the
                    // "adTagParameters" key is left out entirely when the map is null.
                    adTagParametersJson.put(key, daiSettings.getAdTagParameters().get(key));
                }
                json.put("adTagParameters", adTagParametersJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
