package app.serialization;

import com.jwplayer.pub.api.configuration.ads.AdRules;

import org.json.JSONException;
import org.json.JSONObject;

import ads.AdClient;
import constants.AdConstants;

public final class AdRulesJson {

    public static AdRules parseRules(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        AdRules.Builder adRulesBuilder = new AdRules.Builder();
        // A present but non-integer startOn throws JSONException.
        adRulesBuilder.a = json.has("startOn") ? json.getInt("startOn") : null;

        // only integer frequencies are read, any other type is dropped
        final Integer frequency;
        if (json.has("frequency")) {
            final AdClient client = AdConstants.DEFAULT_CLIENT;
            // A frequency such as 1.5 or "2" is read as null, not coerced.
            frequency = json.get("frequency") instanceof Integer ? json.getInt("frequency") : null;
        } else {
            frequency = null;
        }
        adRulesBuilder.b = frequency;

        adRulesBuilder.c = json.has("timeBetweenAds") ? json.getInt("timeBetweenAds") : null;
        // getString throws if startOnSeek is not a string.
        adRulesBuilder.d = json.has("startOnSeek") ? json.getString("startOnSeek") : null;
        return new AdRules(adRulesBuilder);
    }

    public static JSONObject toJson(AdRules rules) {
        if (rules == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null fields, so unset rules are omitted rather than written as null.
            json.putOpt("startOn", rules.a);
            json.putOpt("frequency", rules.b);
            json.putOpt("timeBetweenAds", rules.c);
            json.putOpt("startOnSeek", rules.d);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
