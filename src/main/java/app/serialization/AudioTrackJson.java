/*
 * Maps an audio track to and from a JSON object with the keys "name", "language", "groupid",
 * "defaulttrack" and "autoselect". Both directions return null for null input.
 */
package app.serialization;

import com.jwplayer.pub.api.media.audio.AudioTrack;

import org.json.JSONException;
import org.json.JSONObject;

public final class AudioTrackJson {

    public static AudioTrack parseAudioTrack(final JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        // optString turns absent text fields into empty strings. A track whose name is null is
        // omitted from toJson's output, so it comes back here with "" rather than null.
        final String name = json.optString("name");
        final String language = json.optString("language");
        final String groupId = json.optString("groupid");
        // Missing flags read as false.
        final boolean defaultTrack = json.optBoolean("defaulttrack", false);
        final boolean autoSelect = json.optBoolean("autoselect", false);
        return new AudioTrack(name, defaultTrack, autoSelect, language, groupId);
    }

    public static JSONObject toJson(final AudioTrack audioTrackModel) {
        if (audioTrackModel == null) {
            return null;
        }
        final JSONObject audioTrack = new JSONObject();
        try {
            audioTrack.putOpt("name", audioTrackModel.getName());
            audioTrack.putOpt("language", audioTrackModel.getLanguage());
            audioTrack.putOpt("groupid", audioTrackModel.getGroupId());
            audioTrack.putOpt("defaulttrack", audioTrackModel.isDefaultTrack());
            audioTrack.putOpt("autoselect", audioTrackModel.isAutoSelect());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return audioTrack;
    }
}
