/*
 * Converts a RelatedConfig to and from JSON; parse also substitutes the given media id into the
 * related-feed file path before building the config.
 */
package app.serialization;

import com.jwplayer.pub.api.configuration.RelatedConfig;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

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
                // For example, with "feed/MEDIAID.json" and media id "abc", the case-insensitive
                // search finds index 5, and 7 is the length of "mediaid", so the result is
                // "feed/abc.json"; only the first match is replaced.
                file = file.substring(0, indexOf) + mediaId + file.substring(indexOf + 7);
            }
        }

        builder.file(file);
        builder.onComplete(json.optString("oncomplete", null));
        builder.onClick(json.optString("onclick", null));
        builder.autoplayMessage(json.optString("autoplaymessage", null));
        // The timer is set only when the key exists; a present but non-numeric value falls back to
        // 10.
        if (json.has("autoplaytimer")) {
            builder.autoplayTimer(json.optInt("autoplaytimer", 10));
        }
        return builder.build();
    }

    /**
     * relatedConfig must not be null; the timer is always written, while null strings are skipped
     * by putOpt.
     */
    public static JSONObject toJson(RelatedConfig relatedConfig) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file", relatedConfig.getFile());
            json.putOpt("oncomplete", relatedConfig.getOnComplete());
            json.putOpt("onclick", relatedConfig.getOnClick());
            json.putOpt("autoplaytimer", Integer.valueOf(relatedConfig.getAutoplayTimer()));
            json.putOpt("autoplaymessage", relatedConfig.getAutoplayMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
