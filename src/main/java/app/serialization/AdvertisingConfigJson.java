/*
 * Converts advertising configuration between JSON and config objects for several ad clients.
 * parseConfig parses a string and passes it to parseAdConfig. That method chooses by "client", and
 * then by whether a tag or a string schedule is present, which builder to fill; the shared VAST
 * fields come from readCommonFields and ad breaks from parseSchedule. toJson reverses this by
 * testing the runtime class of the config, and uses writeCommonFields for the VAST and VMAP
 * variants. The helper serializers passed to the constructor handle nested sections such as
 * breaks, rules and IMA settings.
 */
package app.serialization;

import com.jwplayer.pub.api.configuration.ads.VastAdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.VmapAdvertisingConfig;
import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AdClient;

public final class AdvertisingConfigJson {

    public final ImaDaiSettingsJson imaDaiJson;
    public final AdRequestJson imaSdkJson;
    public final AdBreakJson adBreakJson;
    public final AdRulesJson adRulesJson;

    public AdvertisingConfigJson(ImaDaiSettingsJson imaDaiJson, AdRequestJson imaSdkJson, AdBreakJson adBreakJson, AdRulesJson adRulesJson) {
        this.imaDaiJson = imaDaiJson;
        this.imaSdkJson = imaSdkJson;
        this.adBreakJson = adBreakJson;
        this.adRulesJson = adRulesJson;
    }

    /**
     * "schedule" may be an array of breaks or an object whose values are breaks. For an object the
     * keys themselves are not kept and breaks follow the order of keys(), so
     * {"schedule":{"pre":{...},"post":{...}}} gives two breaks. Any other value type, or no key,
     * gives an empty list.
     */
    public ArrayList<AdBreak> parseSchedule(JSONObject json) throws JSONException {
        ArrayList<AdBreak> adSchedule = new ArrayList<>();

        JSONArray scheduleArray = json.optJSONArray("schedule");
        JSONObject scheduleObject = json.optJSONObject("schedule");

        if (scheduleArray != null) {
            adSchedule.addAll(adBreakJson.parseAdBreaks(scheduleArray));

        } else if (scheduleObject != null) {
            for (Iterator<String> it = scheduleObject.keys(); it.hasNext(); ) {
                final JSONObject adBreakJson1 = scheduleObject.getJSONObject(it.next());
                adSchedule.add(adBreakJson.parseAdBreak(adBreakJson1));
            }
        }
        return adSchedule;
    }

    /**
     * Writes the customization fields shared by the VAST and VMAP configs; putOpt drops nulls, so
     * only fields that are set appear.
     */
    public void writeCommonFields(final com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations config, JSONObject json) throws JSONException {
        json.putOpt("skiptext", config.getSkipText());
        json.putOpt("skipmessage", config.getSkipMessage());
        json.putOpt("skipoffset", config.getSkipOffset());
        json.putOpt("admessage", config.getAdMessage());
        json.putOpt("cuetext", config.getCueText());
        json.putOpt("vpaidcontrols", config.getVpaidControls());
        json.putOpt("adpodmessage", config.getAdPodMessage());
        json.putOpt("requestTimeout", config.getRequestTimeout());
        json.putOpt("creativeTimeout", config.getCreativeTimeout());
        json.putOpt("conditionaladoptout", config.getConditionalOptOut());
        // The rules are nested as an object; when the config has none, toJson returns null and
        // putOpt writes nothing.
        json.putOpt("rules", adRulesJson.toJson(config.getAdRules()));
        // Always written as "disabled", so readCommonFields reads this output back with OMID
        // turned off.
        json.putOpt("omidSupport", "disabled");
    }

    /**
     * The inverse of writeCommonFields. Every absent key explicitly passes null to the builder
     * rather than skipping the setter.
     */
    public void readCommonFields(final JSONObject json, final com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations.Builder configBuilder) throws JSONException {
        configBuilder.cueText(json.optString("cuetext", null));
        configBuilder.adPodMessage(json.optString("adpodmessage", null));
        configBuilder.vpaidControls(json.has("vpaidcontrols") ? json.getBoolean("vpaidcontrols") : null);
        configBuilder.requestTimeout(json.has("requestTimeout") ? json.getInt("requestTimeout") : null);
        configBuilder.creativeTimeout(json.has("creativeTimeout") ? json.getInt("creativeTimeout") : null);
        configBuilder.conditionalOptOut(json.has("conditionaladoptout") ? json.getBoolean("conditionaladoptout") : null);

        // A "rules" value that is not an object makes getJSONObject throw, which fails the whole
        // parse.
        if (json.has("rules")) {
            JSONObject jsonRules = json.getJSONObject("rules");
            configBuilder.adRules(adRulesJson.parseRules(jsonRules));
        } else {
            configBuilder.adRules(null);
        }

        final com.jwplayer.pub.api.configuration.ads.OmidConfig.Builder omSdkSettingsBuilder = new com.jwplayer.pub.api.configuration.ads.OmidConfig.Builder();
        final boolean omSdkEnabled;
        // Each vendor entry is cast to String, so a non-string entry throws ClassCastException
        // rather than JSONException.
        if (json.has("allowedOmidVendors")) {
            final JSONArray allowed = json.getJSONArray("allowedOmidVendors");
            final List<String> allowedVendors = new ArrayList<>();
            for (int i = 0; i < allowed.length(); i++) {
                allowedVendors.add((String) allowed.get(i));
            }
            omSdkSettingsBuilder.allowedVendors(allowedVendors);
        }
        // Both "auto" and "enabled" turn OMID on, and any other string turns it off. Without the
        // key, the OMID builder keeps its own default.
        if (json.has("omidSupport")) {
            final String omIntegration = json.getString("omidSupport");
            omSdkEnabled = omIntegration.equals("auto") || omIntegration.equals("enabled");
            omSdkSettingsBuilder.omidEnabled(omSdkEnabled);
        }
        // An OMID config is built and set even when neither OMID key is present.
        configBuilder.omidConfig(omSdkSettingsBuilder.build());

        configBuilder.adMessage(json.optString("admessage", null));
        configBuilder.skipMessage(json.optString("skipmessage", null));
        configBuilder.skipText(json.optString("skiptext", null));
        configBuilder.skipOffset(json.has("skipoffset") ? json.getInt("skipoffset") : null);
    }

    /**
     * A malformed string makes the JSONObject constructor throw JSONException before any parsing
     * happens.
     */
    public com.jwplayer.pub.api.configuration.ads.AdvertisingConfig parseConfig(String json) throws JSONException {
        return parseAdConfig(new JSONObject(json));
    }

    @SuppressWarnings("WeakerAccess")
    public com.jwplayer.pub.api.configuration.ads.AdvertisingConfig parseAdConfig(JSONObject json) throws JSONException {
        final String client = json.optString("client", null);
        // && binds tighter than ||, so this is true when "tag" exists with any value, or when
        // "schedule" is a string. For example, {"schedule":[...]} gives false and
        // {"schedule":"url"} gives true.
        final boolean hasTagOrSchedule = json.has("tag") || json.has("schedule") && json.get("schedule") instanceof String;

        final AdClient clientName;
        try {
            // A client name that valueByName rejects with IllegalArgumentException makes the
            // method return null instead of throwing.
            clientName = AdClient.valueByName(client);
        } catch (IllegalArgumentException e) {
            return null;
        }
        final com.jwplayer.pub.api.configuration.ads.AdvertisingConfig.a_3 builder;
        switch (clientName) {
            case VAST:
                // A tag or a string schedule selects the VMAP builder, which gets a single tag
                // string. Otherwise the VAST builder gets a list of parsed ad breaks.
                if (hasTagOrSchedule) {
                    VmapAdvertisingConfig.Builder vmapAdvertisingConfigBuilder = new VmapAdvertisingConfig.Builder();
                    builder = vmapAdvertisingConfigBuilder;
                    readCommonFields(json, vmapAdvertisingConfigBuilder);
                    final String tag = json.optString("tag", null);
                    // For example, {"tag":"a","schedule":"b"} stores "b", and {"tag":"a"} stores
                    // "a".
                    vmapAdvertisingConfigBuilder.tag(json.has("schedule") && json.get("schedule") instanceof String ? json.getString("schedule") : tag);
                } else {
                    VastAdvertisingConfig.Builder vastAdvertisingConfigBuilder = new VastAdvertisingConfig.Builder();
                    builder = vastAdvertisingConfigBuilder;
                    readCommonFields(json, vastAdvertisingConfigBuilder);
                    // Without a "schedule" key the VAST schedule is null, not an empty list.
                    vastAdvertisingConfigBuilder.schedule(json.has("schedule") ? parseSchedule(json) : null);
                }
                break;
            case IMA:
                // IMA splits the same way as VAST. On the tag path the builder's b field gets the
                // optional SDK settings and c gets a tag string; on the other path c gets the
                // parsed break list.
                if (hasTagOrSchedule) {
                    com.jwplayer.api.a.a.a.e_2.b_2 imaTagBuilder = new com.jwplayer.api.a.a.a.e_2.b_2();
                    builder = imaTagBuilder;
                    if (json.has("imaSdkSettings")) {
                        final JSONObject sdkSettings = json.getJSONObject("imaSdkSettings");
                        final com.jwplayer.api.a.a.a.d_2 imaSdkSettings = imaSdkJson.fromJson(sdkSettings);
                        imaTagBuilder.b = imaSdkSettings;
                    }
                    // A string schedule takes precedence over "tag" as the ad tag source.
                    imaTagBuilder.c = json.has("schedule") && json.get("schedule") instanceof String ? json.getString("schedule") : json.optString("tag", null);
                } else {
                    com.jwplayer.api.a.a.a.b_2.b_3 imaSdkBuilder = new com.jwplayer.api.a.a.a.b_2.b_3();
                    builder = imaSdkBuilder;
                    if (json.has("imaSdkSettings")) {
                        final JSONObject sdkSettings = json.getJSONObject("imaSdkSettings");
                        final com.jwplayer.api.a.a.a.d_2 imaSdkSettings = imaSdkJson.fromJson(sdkSettings);
                        imaSdkBuilder.b = imaSdkSettings;
                    }
                    // Null when "schedule" is absent. A schedule of another type, such as a
                    // number, reaches parseSchedule and gives an empty list.
                    imaSdkBuilder.c = json.has("schedule") ? parseSchedule(json) : null;
                }
                break;
            // DAI ignores tag and schedule. Both nested settings are optional, and a null result
            // from parseImaDaiSettings is stored as it is.
            case IMA_DAI:
                com.jwplayer.api.a.a.a.c_2.b_2 adConfigBuilder = new com.jwplayer.api.a.a.a.c_2.b_2();
                builder = adConfigBuilder;
                if (json.has("imaDaiSettings")) {
                    JSONObject daiSettingsJson = json.getJSONObject("imaDaiSettings");
                    ImaDaiSettings daiSettings = imaDaiJson.parseImaDaiSettings(daiSettingsJson);
                    adConfigBuilder.b = daiSettings;
                }
                if (json.has("imaSdkSettings")) {
                    final JSONObject sdkSettings = json.getJSONObject("imaSdkSettings");
                    final com.jwplayer.api.a.a.a.d_2 imaSdkSettings = imaSdkJson.fromJson(sdkSettings);
                    adConfigBuilder.c = imaSdkSettings;
                }
                break;
            default:
                throw new RuntimeException("This should never happen, please determine why the AdvertisingConfig was null and write a bug story to fix it.");
        }
        // Every case either assigns builder or leaves the method, so builder is definitely
        // assigned here.
        return builder.a();
    }

    /**
     * Picks the fields to write by testing the runtime class of adConfig. A config that matches no
     * branch still gets its "client" key.
     */
    @SuppressWarnings("WeakerAccess")
    public JSONObject toJson(final com.jwplayer.pub.api.configuration.ads.AdvertisingConfig adConfig) {
        JSONObject json = new JSONObject();
        try {
            if (adConfig instanceof VastAdvertisingConfig) {
                final VastAdvertisingConfig vastConfig = (VastAdvertisingConfig) adConfig;
                // VAST writes its breaks as an array under "schedule", while VMAP writes its tag
                // string under "schedule". parseAdConfig reads a string schedule back as the VMAP
                // choice.
                json.putOpt("schedule", adBreakJson.toJsonArray(vastConfig.getSchedule()));
                this.writeCommonFields(vastConfig, json);
            } else if (adConfig instanceof VmapAdvertisingConfig) {
                final VmapAdvertisingConfig vmapConfig = (VmapAdvertisingConfig) adConfig;
                json.putOpt("schedule", vmapConfig.getTag());
                this.writeCommonFields(vmapConfig, json);
            } else if (adConfig instanceof com.jwplayer.api.a.a.a.b_2) {
                final com.jwplayer.api.a.a.a.b_2 imaSdkConfig = (com.jwplayer.api.a.a.a.b_2) adConfig;
                json.putOpt("schedule", adBreakJson.toJsonArray(imaSdkConfig.c));
                com.jwplayer.api.a.a.a.d_2 sdkSettings = imaSdkConfig.b;
                if (sdkSettings != null) {
                    json.putOpt("imaSdkSettings", imaSdkJson.toJson(sdkSettings));
                }
            } else if (adConfig instanceof com.jwplayer.api.a.a.a.e_2) {
                final com.jwplayer.api.a.a.a.e_2 imaSdkTagConfig = (com.jwplayer.api.a.a.a.e_2) adConfig;
                // Written under "tag", a key parseAdConfig also accepts as the tag source.
                json.putOpt("tag", imaSdkTagConfig.c);
                com.jwplayer.api.a.a.a.d_2 sdkSettings = imaSdkTagConfig.b;
                if (sdkSettings != null) {
                    json.putOpt("imaSdkSettings", imaSdkJson.toJson(sdkSettings));
                }
            } else if (adConfig instanceof com.jwplayer.api.a.a.a.c_2) {
                final com.jwplayer.api.a.a.a.c_2 daiConfig = (com.jwplayer.api.a.a.a.c_2) adConfig;
                ImaDaiSettings daiSettings = daiConfig.b;
                if (daiSettings != null) {
                    json.putOpt("imaDaiSettings", imaDaiJson.toJson(daiSettings));
                }
                com.jwplayer.api.a.a.a.d_2 sdkSettings = daiConfig.c;
                if (sdkSettings != null) {
                    json.putOpt("imaSdkSettings", imaSdkJson.toJson(sdkSettings));
                }
            }

            // Written after the type-specific fields and for every config type.
            json.put("client", adConfig.a.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON failure discards the partly filled object and returns null, unlike the
            // nested serializers, which return partial output.
            return null;
        }
        return json;
    }
}
