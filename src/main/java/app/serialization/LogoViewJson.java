/*
 * Serializes logo display settings to JSON and back, filling default margin and position values on
 * the way out so the written JSON carries them.
 */
package app.serialization;

import logo.LogoConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogoViewJson
{
    /**
     * Returns null for a null config. A null margin is written as 8 and a null position as
     * "topLeft", so a config with a null margin reads back from `fromJson` with margin 8. Null
     * "imageFile" and "webLink" are left out by `putOpt`.
     */
    public static JSONObject toJson(LogoConfig config)
    {
        if (config == null)
        {
            return null;
        }

        JSONObject result = new JSONObject();

        try
        {
            result.putOpt("imageFile", config.imageFile);
            result.putOpt("fades", config.fades);
            result.putOpt("margin", config.margin == null ? 8 : config.margin);
            result.putOpt("position", config.position == null ? "topLeft" : config.position);
            result.putOpt("webLink", config.webLink);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each key is checked with `has` before its strict getter. An absent key gives null, or false
     * for "fades", while a present key of the wrong type throws `JSONException` to the caller. No
     * defaults are applied here; they come only from `toJson`.
     */
    public static LogoConfig fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        // "imageFile" and "webLink" read as null if absent, as toJson omits
        // them when they are null.
        String imageFile = json.has("imageFile") ? json.getString("imageFile") : null;
        boolean fades = json.has("fades") && json.getBoolean("fades");
        Integer margin = json.has("margin") ? json.getInt("margin") : null;
        String position = json.has("position") ? json.getString("position") : null;
        String webLink = json.has("webLink") ? json.getString("webLink") : null;

        // The builder's fields are assigned directly and the builder itself is handed to the
        // `LogoConfig` constructor, so every field must be set before that call.
        LogoConfig.Builder configBuilder = new LogoConfig.Builder();
        configBuilder.imageFile = imageFile;
        configBuilder.fades = fades;
        configBuilder.margin = margin;
        configBuilder.position = position;
        configBuilder.webLink = webLink;

        return new LogoConfig(configBuilder);
    }
}
