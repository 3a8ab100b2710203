/*
 * Converts ad request settings between a JSON object and a `d_2` instance in both directions,
 * using the same nine JSON keys each way, so a `toJson` result can be read back by `fromJson`.
 */
package app.serialization;

import com.jwplayer.api.a.a.a.d_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequestJson
{
    /**
     * Returns null for a null object. Otherwise missing string keys become null, a missing
     * "maxRedirects" becomes 0 and missing flags become false. The values are passed positionally,
     * so their order must match the `d_2` constructor's parameter order.
     */
    public static d_2 fromJson(JSONObject json) throws JSONException
    {
        if (json == null)
        {
            return null;
        }
        return new d_2(
            json.optString("sessionId", null),
            json.optString("ppid", null),
            json.optInt("maxRedirects", 0),
            json.optString("language", null),
            json.optBoolean("doesRestrictToCustomPlayer", false),
            json.optString("playerType", null),
            json.optString("playerVersion", null),
            json.optBoolean("autoPlayAdBreaks", false),
            json.optBoolean("isDebugMode", false));
    }

    /**
     * `putOpt` skips null values, so a field that is null produces no key rather than a JSON null.
     * If a put throws, the trace is printed and the partly filled object is still returned.
     */
    public static JSONObject toJson(d_2 adRequest)
    {
        JSONObject result = new JSONObject();

        try
        {
            result.putOpt("autoPlayAdBreaks", adRequest.h);
            result.putOpt("language", adRequest.d);
            result.putOpt("maxRedirects", adRequest.c);
            result.putOpt("playerType", adRequest.f);
            result.putOpt("playerVersion", adRequest.g);
            result.putOpt("ppid", adRequest.b);
            result.putOpt("sessionId", adRequest.a);

            result.putOpt("isDebugMode", adRequest.i);
            result.putOpt("doesRestrictToCustomPlayer", adRequest.e);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
