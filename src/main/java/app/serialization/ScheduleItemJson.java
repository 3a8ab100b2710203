/*
 * Reads the "item", "breakid", "tags" and "offset" fields of a schedule item and returns a new
 * f1_2. A missing or mistyped field throws JSONException inside the try; the exception is printed
 * and the f1_2 is still returned.
 */
package app.serialization;

import com.google.android.gms.internal.measurement.f1_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScheduleItemJson {

    public static f1_2 parseScheduleItem(JSONObject json) throws JSONException {
        ArrayList<String> tags = new ArrayList<>();
        try {
            int adPodIndex = json.getInt("item");
            String id = json.getString("breakid");
            JSONArray tagsArray = json.getJSONArray("tags");
            String offset = json.getString("offset");
            for (int j = 0; j < tagsArray.length(); j++) {
                tags.add(tagsArray.getString(j));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new f1_2();
    }
}
