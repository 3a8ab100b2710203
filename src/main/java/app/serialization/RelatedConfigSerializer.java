package app.serialization;

import com.jwplayer.pub.api.configuration.RelatedConfig;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts related-content settings to and from JSON.
 */
public final class RelatedConfigSerializer {
    /**
     * Parses a JSONObject to a RelatedConfig
     */
    public static RelatedConfig parse(JSONObject json, String mediaId) throws JSONException {
        RelatedConfig.Builder builder = new RelatedConfig.Builder();
        String file = json.optString("file", null);
        if (file != null) {
            // Replace the "mediaid" placeholder in the feed URL with the given media id
            int indexOf = file.toLowerCase(Locale.US).indexOf("mediaid");
            if (indexOf >= 0 && mediaId != null) {
                file = file.substring(0, indexOf) + mediaId + file.substring(indexOf + 7);
            }
        }

        builder.a = file;
        builder.b = json.optString("oncomplete", null);
        builder.c = json.optString("onclick", null);
        builder.e = json.optString("autoplaymessage", null);
        // The builder's timer is set only when the key is present; 10 applies only when the
        // present value is not an integer.
        if (json.has("autoplaytimer")) {
            builder.d = json.optInt("autoplaytimer", 10);
        }
        return new RelatedConfig(builder);
    }

    public static JSONObject toJson(RelatedConfig relatedConfig) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file", relatedConfig.a);
            json.putOpt("oncomplete", relatedConfig.b);
            json.putOpt("onclick", relatedConfig.c);
            // The timer is always written, even when it was never parsed.
            json.putOpt("autoplaytimer", Integer.valueOf(relatedConfig.d));
            json.putOpt("autoplaymessage", relatedConfig.e);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
