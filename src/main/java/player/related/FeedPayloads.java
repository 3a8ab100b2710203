/*
 * Wraps the logger for related-feed events and turns an event's JSON object into the text that is
 * logged, adding the related file and a fixed play action.
 */
package player.related;

import com.google.android.gms.internal.pal.j5_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedPayloads {

    public final j5_2 logger;

    public FeedPayloads(j5_2 logger) {
        this.logger = logger;
    }

    /**
     * Adds the keys to the caller's object in place; a null relatedFile only leaves that key out.
     */
    public static String buildClickPayload(JSONObject data, String relatedFile) {
        try {
            if (relatedFile != null) {
                data.put("relatedFile", relatedFile);
            }
            data.put("onclick", "play");
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

}
