/*
 * Builds seek request, seeked and time events from position fields in the payload, with each
 * number defaulting to 0 when absent.
 */
package events.parse;

import org.json.JSONException;
import org.json.JSONObject;

import app.player.event.SeekEvent;
import app.player.event.PlayerEvent;
import events.model.SeekRequestEvent;
import events.model.SeekedEvent;
import events.model.TimeEvent;

public final class SeekEventParser extends CommentingPageParser {

    @Override
    public final PlayerEvent parseEvent(Enum eventType, JSONObject json) throws JSONException {
        SeekEvent seekEventType = (SeekEvent) eventType;
        switch (seekEventType) {
            case SEEK:
                double fromPosition = json.optDouble("position", 0);
                // The requested target comes from offset, not position.
                double toPosition = json.optDouble("offset", 0);
                return new SeekRequestEvent(player, toPosition);
            case SEEKED:
                double seekedPosition = json.optDouble("position", 0);
                return new SeekedEvent(player, seekedPosition);
            case TIME:
                // Position and duration both fall back to 0, so a payload without them reports 0
                // of 0.
                double time = json.optDouble("position", 0);
                double duration = json.optDouble("duration", 0);
                return new TimeEvent(player, time, duration);
            default:
                return null;
        }
    }
}
