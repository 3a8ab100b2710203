/*
 * Builds an AdScheduleEntry from one JSON object: a missing "id" or "item" becomes null, while a
 * missing "breakid" or "timeoffset" throws JSONException.
 */
package app.serialization;

import ads.AdScheduleEntry;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdScheduleEntrySerializer {
    /**
     * Parses a JSONObject to an AdScheduleEntry
     */
    public static AdScheduleEntry parse(JSONObject json) throws JSONException {
        return new AdScheduleEntry(
                json.optString("id", null),
                json.has("item") ? Integer.valueOf(json.getInt("item")) : null,
                json.getString("breakid"),
                json.getString("timeoffset")
        );
    }
}
