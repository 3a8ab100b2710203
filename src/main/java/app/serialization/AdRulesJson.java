/*
 * Reads and writes ad rules. parseRules copies four optional keys into an AdRules.Builder and
 * passes null for any key that is absent; toJson writes the getters back under the same key names.
 */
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
        // The has() check keeps a missing startOn as null instead of letting getInt throw.
        adRulesBuilder.startOn(json.has("startOn") ? json.getInt("startOn") : null);

        // only integer frequencies are read, any other type is dropped
        final Integer frequency;
        if (json.has("frequency")) {
            final AdClient client = AdConstants.DEFAULT_CLIENT;
            frequency = json.get("frequency") instanceof Integer ? json.getInt("frequency") : null;
        } else {
            frequency = null;
        }
        adRulesBuilder.frequency(frequency);

        adRulesBuilder.timeBetweenAds(json.has("timeBetweenAds") ? json.getInt("timeBetweenAds") : null);
        // startOnSeek is read as a string, unlike the three integer keys.
        adRulesBuilder.startOnSeek(json.has("startOnSeek") ? json.getString("startOnSeek") : null);
        return adRulesBuilder.build();
    }

    public static JSONObject toJson(AdRules rules) {
        if (rules == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            // putOpt leaves out null values, so a rule that was never set is absent from the
            // output, and parseRules reads it back as null.
            json.putOpt("startOn", rules.getStartOn());
            json.putOpt("frequency", rules.getFrequency());
            json.putOpt("timeBetweenAds", rules.getTimeBetweenAds());
            json.putOpt("startOnSeek", rules.getStartOnSeek());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
