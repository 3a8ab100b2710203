/*
 * Converts ad breaks to and from org.json form. parseAdBreaks hands each array element to
 * parseAdBreak, which reads the tag through parseTags from either a nested "ad" object or the
 * break itself, and reads offset, skip offset, type and custom params from the outer object.
 * toJson and toJsonArray go the other way, writing one tag as a bare string and several as an
 * array; parseTags accepts both shapes. Every method is static, and the only shared state is the
 * defaultType constant.
 */
package app.serialization;

import com.jwplayer.pub.api.media.ads.AdBreak;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AdType;

public final class AdBreakJson {

    /**
     * Used when the JSON has no "type" key or an empty one.
     */
    public static final AdType defaultType = AdType.LINEAR;

    /**
     * Accepts "tag" either as an array of strings or as a single string, and hands the builder a
     * list in both cases. If "tag" is missing, optString yields an empty string, so the list holds
     * one empty entry rather than none.
     */
    public static void parseTags(JSONObject jsonAd, AdBreak.Builder adBreakBuilder) throws JSONException {
        ArrayList<String> tagList;
        JSONArray jsonTags = jsonAd.optJSONArray("tag");
        if (jsonTags != null) {
            tagList = new ArrayList<>();
            for (int i = 0; i < jsonTags.length(); i++) {
                // Array order is kept, so the first tag in the JSON stays first in the list.
                tagList.add(jsonTags.getString(i));
            }
            adBreakBuilder.tag(tagList);
        } else {
            String plainTag = jsonAd.optString("tag");
            String[] asList = {plainTag};
            tagList = new ArrayList<>();
            Collections.addAll(tagList, asList);

            adBreakBuilder.tag(tagList);
        }
    }

    /**
     * Elements are parsed in order, and the first element that is not an object makes
     * getJSONObject throw, which aborts the whole array. An empty array gives an empty list.
     */
    public static ArrayList<AdBreak> parseAdBreaks(JSONArray json) throws JSONException {
        ArrayList<AdBreak> adBreaks = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            AdBreak adBreak = parseAdBreak(json.getJSONObject(i));
            adBreaks.add(adBreak);
        }
        return adBreaks;
    }

    public static AdBreak parseAdBreak(final JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        AdBreak.Builder adBreakBuilder = new AdBreak.Builder();
        // Only the tag is read from a nested "ad" object; offset, skipoffset, type and custParams
        // always come from the outer object. For example, {"ad":{"tag":"x"},"offset":"pre"} yields
        // tags ["x"] and offset "pre".
        JSONObject jsonAd = json.has("ad") ? json.getJSONObject("ad") : json;
        parseTags(jsonAd, adBreakBuilder);
        // The null default keeps an absent offset as null instead of an empty string.
        adBreakBuilder.offset(json.optString("offset", null));
        // The has() check passes null for a missing key instead of letting getInt throw.
        adBreakBuilder.skipOffset(json.has("skipoffset") ? json.getInt("skipoffset") : null);
        final String name = json.optString("type");
        // An empty or absent "type" falls back to LINEAR, and any other name goes through
        // AdType.valueByName.
        adBreakBuilder.adType(!name.isEmpty() ? AdType.valueByName(name) : defaultType);
        if (json.has("custParams")) {
            final JSONObject customParamsJson = json.getJSONObject("custParams");
            // An empty custParams object has no names, so the builder's custom params are not set
            // at all in that case.
            final JSONArray keys = customParamsJson.names();

            if (keys != null) {
                final Map<String, String> custParams = new HashMap<>();
                for (int i = 0; i < keys.length(); i++) {
                    final String key = keys.getString(i);
                    custParams.put(key, customParamsJson.getString(key));
                }
                adBreakBuilder.customParams(custParams);
            }
        }
        return adBreakBuilder.build();
    }

    /**
     * A null break gives null. Tags are written only when the list is non-null, so a break with no
     * tag list produces no "tag" key.
     */
    public static JSONObject toJson(final AdBreak adBreak) {
        if (adBreak == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        final List<String> adTags = adBreak.getTag();
        try {
            if (adTags != null) {
                if (adTags.size() > 1) {
                    final JSONArray adTagsJson = new JSONArray();
                    for (String adTag : adTags) {
                        adTagsJson.put(adTag);
                    }
                    json.putOpt("tag", adTagsJson);
                } else {
                    json.putOpt("tag", adTags.get(0));
                }
            }
            // putOpt skips null values, so an unset offset or skip offset leaves no key behind.
            json.putOpt("offset", adBreak.getOffset());
            json.putOpt("skipoffset", adBreak.getSkipOffset());
            json.putOpt("type", adBreak.getAdType().toString().toLowerCase(Locale.US));
        } catch (JSONException e) {
            e.printStackTrace();
            // On failure the partly filled object is returned, and custParams is not written.
            return json;
        }

        // Custom params are written in a second step, so an earlier failure returns before they
        // are added.
        final Map<String, String> customParams = adBreak.getCustomParams();
        if (customParams == null) {
            return json;
        }
        try {
            final JSONObject customParamsJson = new JSONObject();
            for (String key : customParams.keySet()) {
                customParamsJson.putOpt(key, customParams.get(key));
            }
            json.putOpt("custParams", customParamsJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return json;
        }
        return json;
    }

    /**
     * A null list gives null and an empty list gives an empty array. Otherwise each break goes
     * through toJson in list order.
     */
    public static JSONArray toJsonArray(final List<AdBreak> adBreaks) {
        if (adBreaks == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (AdBreak adBreak : adBreaks) {
            array.put(AdBreakJson.toJson(adBreak));
        }
        return array;
    }
}
