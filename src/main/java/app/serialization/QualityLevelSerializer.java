/*
 * Converts JWPlayer QualityLevel objects to and from org.json objects using the keys "label",
 * "bitrate", "width", "height", "index" and "playlistPosition". parse and toJson use the same key
 * names, and toJsonArray applies toJson to each list element.
 */
package app.serialization;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QualityLevelSerializer {
    /**
     * Parses a JSONObject to a QualityLevel
     */
    public static QualityLevel parse(JSONObject json) throws JSONException {
        // Null input yields null rather than throwing.
        if (json == null) {
            return null;
        }
        // optString without a default returns "" for a missing label, and each absent numeric key
        // below becomes -1.
        String label = json.optString("label");
        int bitrate = json.optInt("bitrate", -1);
        int width = json.optInt("width", -1);
        int height = json.optInt("height", -1);
        int index = json.optInt("index", -1);
        int playlistPosition = json.optInt("playlistPosition", -1);
        QualityLevel.Builder builder = new QualityLevel.Builder();
        builder.bitrate(bitrate);
        builder.height(height);
        builder.width(width);
        builder.trackIndex(index);
        builder.playlistPosition(playlistPosition);
        builder.label(label);
        return builder.build();
    }

    public static JSONObject toJson(QualityLevel qualityLevel) {
        if (qualityLevel == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.putOpt("label", qualityLevel.getLabel());
            // The numbers are boxed and therefore never null, so putOpt always writes them, -1
            // included; only a null label is skipped.
            json.putOpt("bitrate", Integer.valueOf(qualityLevel.getBitrate()));
            json.putOpt("height", Integer.valueOf(qualityLevel.getHeight()));
            json.putOpt("width", Integer.valueOf(qualityLevel.getWidth()));
            json.putOpt("index", Integer.valueOf(qualityLevel.getTrackIndex()));
            json.putOpt("playlistPosition", Integer.valueOf(qualityLevel.getPlaylistPosition()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONArray toJsonArray(LinkedList<QualityLevel> linkedList) {
        // A null list yields null; any other list is written in its iteration order.
        if (linkedList == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        Iterator<QualityLevel> iterator = linkedList.iterator();
        while (iterator.hasNext()) {
            jsonArray.put(toJson(iterator.next()));
        }
        return jsonArray;
    }
}
