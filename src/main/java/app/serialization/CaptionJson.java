/*
 * Converts captions between JSON and Caption objects, and the list methods apply parseCaption and
 * toJson to each element. Parsing takes the file from "id" or "file", matches "kind" against
 * TrackKind, and reads the label and default flag. toJson writes these fields back with the kind
 * in lower case.
 */
package app.serialization;

import com.jwplayer.pub.api.media.captions.Caption;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.player.track.TrackKind;

public final class CaptionJson {

    /**
     * A null array gives null, not an empty list. An element that fails to parse is logged and
     * skipped, so the result can be shorter than the input.
     */
    public static ArrayList<Caption> parseCaptions(JSONArray json) {
        ArrayList<Caption> captions = null;
        if (json != null) {
            captions = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                try {
                    Caption caption = parseCaption(json.getJSONObject(i));
                    captions.add(caption);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return captions;
    }

    public static JSONArray toJsonArray(final List<Caption> captions) {
        if (captions == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (Caption caption : captions) {
            array.put(CaptionJson.toJson(caption));
        }
        return array;
    }

    public static Caption parseCaption(JSONObject json) throws JSONException {
        // "id" wins over "file" when both exist, so {"id":"a","file":"b"} gives file "a".
        String file = json.optString("id", null);
        if (file == null)
            file = json.optString("file", null);

        TrackKind kindEnum = null;

        if (json.has("kind")) {
            // Upper-casing with Locale.US lets lower-case input match the constant names. Checking
            // every constant before calling valueOf means an unknown kind leaves kindEnum null
            // instead of throwing.
            final String kind = json.getString("kind").toUpperCase(Locale.US);
            for (TrackKind model : TrackKind.values()) {
                if (model.name().equals(kind)) {
                    kindEnum = TrackKind.valueOf(kind);
                    break;
                }
            }
        }

        String label = json.optString("label", null);
        // The flag is set through isDefault(...).
        boolean defaultCaption = json.optBoolean("default", false);
        final Caption.Builder builder = new Caption.Builder();
        builder.file(file);
        builder.kind(kindEnum);
        builder.label(label);
        builder.isDefault(defaultCaption);
        return builder.build();
    }

    public static JSONObject toJson(final Caption caption) {
        JSONObject captionJson = new JSONObject();
        try {
            captionJson.putOpt("file", caption.getFile());
            // A null kind, as for a caption whose kind was unknown on parse, is left out of the
            // output.
            captionJson.putOpt("kind", caption.getKind() != null
                    ? caption.getKind().toString().toLowerCase(Locale.US) : null);
            captionJson.putOpt("label", caption.getLabel());
            Boolean aBoolean = caption.isDefault();
            // A caption with no default flag is written as false.
            captionJson.putOpt("default", aBoolean != null ? aBoolean : false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return captionJson;
    }
}
