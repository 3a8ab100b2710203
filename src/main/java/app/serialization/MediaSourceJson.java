/*
 * Converts a single media source entry between JSON and a `MediaSource`, covering file, label,
 * default flag, media type, DRM object and HTTP headers. The type is written lowercase and read
 * back uppercased, and the header map becomes a nested JSON object.
 */
package app.serialization;

import com.google.android.gms.internal.measurement.w4_2;
import com.jwplayer.pub.api.media.playlists.MediaSource;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import media.MediaType;

public final class MediaSourceJson
{
    /**
     * "file" is required: `getString` throws when it is missing. All other keys are optional, and
     * a missing label gives null.
     */
    public static MediaSource fromJson(JSONObject json) throws JSONException
    {
        final String file = json.getString("file");
        final String label = json.optString("label", null);
        final boolean isDefault = json.optBoolean("default", false);
        final JSONObject drm = json.optJSONObject("drm");

        MediaType type;
        if (json.has("type"))
        {
            // `Locale.US` keeps the uppercasing independent of the device locale, for example
            // under Turkish casing rules. When `w4_2.e` gives null for the name, or "type" is
            // absent, the type comes from `w4_2.a` applied to the file string.
            String typeName = json.getString("type").toUpperCase(Locale.US);
            type = w4_2.e(typeName);
            if (type == null)
            {
                type = w4_2.a(file);
            }
        }
        else
        {
            type = w4_2.a(file);
        }

        // Headers stay null, not an empty map, when "httpheaders" is absent. Each key of the
        // nested object is copied into a new `HashMap`.
        Map<String, String> headers = null;
        if (json.has("httpheaders"))
        {
            headers = new HashMap<>();
            JSONObject headersJson = json.getJSONObject("httpheaders");
            for (Iterator<String> it = headersJson.keys(); it.hasNext(); )
            {
                String key = it.next();
                String value = headersJson.getString(key);
                headers.put(key, value);
            }
        }

        MediaSource.Builder builder = new MediaSource.Builder();
        builder.file(file);
        builder.label(label);
        builder.isDefault(isDefault);
        builder.type(type);
        builder.drm(drm);
        builder.httpHeaders(headers);
        return builder.build();
    }

    /**
     * The work is split into two try blocks. A failure in the first returns early without headers
     * or DRM, while a failure in the second keeps whatever the first block wrote.
     */
    public static JSONObject toJson(MediaSource source)
    {
        JSONObject result = new JSONObject();

        try
        {
            result.putOpt("file", source.getFile());
            result.putOpt("label", source.getLabel());
            result.put("default", source.isDefault());
            result.putOpt("type", source.getType() != null ? source.getType().toString().toLowerCase(Locale.US) : null);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return result;
        }
        try
        {
            if (source.getHttpHeaders() != null)
            {
                JSONObject headersJson = new JSONObject(source.getHttpHeaders());
                result.put("httpheaders", headersJson);
            }
            else
            {
                // In org.json, putting a null value removes the key, so a source without headers
                // has no "httpheaders" entry.
                result.put("httpheaders", null);
            }
            result.putOpt("drm", source.getDrm());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
