/*
 * Builds caption events: either the available caption tracks with the selected index, or the newly
 * selected index alone.
 */
package events.parse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.event2.CaptionsEvent;
import app.event2.Event2;
import app.event2.LevelIndexEvent;
import app.playback.PlaybackListener;
import app.serialization.CaptionJson;

public final class CaptionsEventParser extends EventParser {
    @Override // events.parse.EventParser
    public final Event2 parse(Enum anEnum, JSONObject obj) throws JSONException {
        PlaybackListener adSession = this.adSession;
        JSONArray tracksArray = null;
        switch ((app.player.event.CaptionsEvent) anEnum) {
            case CAPTIONS_LIST:
                // The payload is copied through its string form. Parse failures are printed, not
                // thrown, so tracksArray may still be null when it reaches
                // CaptionJson.parseCaptions.
                String payload = obj.toString();
                JSONObject payloadObject = null;
                try {
                    payloadObject = new JSONObject(payload);
                    // A payload without "tracks" leaves tracksArray null even though the object
                    // parsed.
                    tracksArray = payloadObject.optJSONArray("tracks");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // fall back to reading the payload as a bare array of tracks
                if (payloadObject == null) {
                    try {
                        tracksArray = new JSONArray(payload);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                // "track" defaults to -1 for the list but to 0 for CAPTIONS_CHANGED.
                return new CaptionsEvent(adSession, CaptionJson.parseCaptions(tracksArray), obj.optInt("track", -1));
            case CAPTIONS_CHANGED:
                return new LevelIndexEvent(adSession, obj.optInt("track", 0));
            default:
                return null;
        }
    }
}
