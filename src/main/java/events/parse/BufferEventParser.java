/*
 * Maps the BUFFER_CHANGE notification to a TimeEvent holding buffer percent, position and
 * duration; other constants give null.
 */
package events.parse;

import org.json.JSONException;
import org.json.JSONObject;

import app.event2.Event2;
import app.event2.TimeEvent;
import app.playback.PlaybackListener;
import app.player.event.BufferEvent;

public final class BufferEventParser extends EventParser {
    @Override // events.parse.EventParser
    public final Event2 parse(Enum anEnum, JSONObject obj) throws JSONException {
        PlaybackListener adSession = this.adSession;
        switch ((BufferEvent) anEnum) {
            case BUFFER_CHANGE:
                // Every field is optional, so {} yields a TimeEvent of 0, 0.0 and 0.0.
                return new TimeEvent(adSession, obj.optInt("bufferPercent", 0), obj.optDouble("position", 0.0d), obj.optDouble("duration", 0.0d));
            default:
                return null;
        }
    }
}
