/*
 * Turns a CAST notification into a FullscreenEvent carrying whether casting is active and the
 * device name.
 */
package events.parse;

import org.json.JSONException;
import org.json.JSONObject;

import app.event2.Event2;
import app.event2.FullscreenEvent;
import app.playback.PlaybackListener;
import app.player.event.CastEvent;

public final class CastEventParser extends EventParser {
    @Override // events.parse.EventParser
    public final Event2 parse(Enum anEnum, JSONObject obj) throws JSONException {
        PlaybackListener adSession = this.adSession;
        switch ((CastEvent) anEnum) {
            case CAST:
                obj.optBoolean("available", false);
                // Both fields are optional; e.g. {} gives active false and an empty device name.
                return new FullscreenEvent(adSession, obj.optBoolean("active", false), obj.optString("deviceName", ""));
            default:
                return null;
        }
    }
}
