/*
 * Reads a companion ad description from JSON and returns a Companion built from its creative-view
 * URL list, or null when a JSON read fails.
 */
package app.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AdClient;
import ads.CompanionType;
import companions.Companion;
import constants.AdConstants;

public final class CompanionJson {

    public static Companion parseCompanion(JSONObject json) throws JSONException {
        try {
            final String clickThroughUrl = json.optString("click");
            final String resourceUrl = json.optString("resource");
            final AdClient clientName = AdConstants.DEFAULT_CLIENT;
            final String typeValue = json.optString("type");
            final CompanionType type;
            try {
                // An unrecognized type string is caught here, so parsing carries on.
                type = CompanionType.valueOf(typeValue.toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
                final AdClient fallbackClient = AdConstants.DEFAULT_CLIENT;
            }
            final int height = json.optInt("height");
            final int width = json.optInt("width");
            final List<String> creativeViewUrls;
            // An absent "creativeview" gives an immutable empty list. A value that is present but
            // is not an array makes getJSONArray throw, which is caught below.
            if (json.has("creativeview")) {
                creativeViewUrls = new ArrayList<>();
                JSONArray array = json.getJSONArray("creativeview");
                for (int i = 0; i < array.length(); i++) {
                    creativeViewUrls.add(array.getString(i));
                }
            } else {
                creativeViewUrls = Collections.emptyList();
            }
            return new Companion(creativeViewUrls);
        } catch (JSONException e) {
            return null;
        }
    }
}
