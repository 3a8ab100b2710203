/*
 * Converts external metadata to and from a JSON object with the keys "id", "startTime" and
 * "endTime". Null input gives null output in both directions.
 */
package app.serialization;

import com.jwplayer.pub.api.media.playlists.ExternalMetadata;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExternalMetadataJson {

    public static ExternalMetadata parseExternalMetadata(final JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        // id and startTime are required, and getInt or getDouble throws JSONException when either
        // is missing. endTime is optional, and optDouble returns NaN when it is absent.
        final int id = json.getInt("id");
        final double startTime = json.getDouble("startTime");
        final double endTime = json.optDouble("endTime");
        return new ExternalMetadata(id, startTime, endTime);
    }

    public static JSONObject toJson(final ExternalMetadata externalMetadata) {
        if (externalMetadata == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.putOpt("startTime", externalMetadata.getStartTime());
            json.putOpt("id", externalMetadata.getId());
            json.putOpt("endTime", externalMetadata.getEndTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
