/*
 * Turns setup payloads into a ready event or a setup error event carrying message and code; other
 * setup types yield null.
 */
package events.parse;

import org.json.JSONException;
import org.json.JSONObject;

import app.player.event.SetupEvent;
import app.player.event.PlayerEvent;
import events.model.ReadyEvent;
import events.model.SetupErrorEvent;

public final class SetupEventParser extends CommentingPageParser {

    @Override
    public final PlayerEvent parseEvent(Enum eventType, JSONObject json) throws JSONException {
        SetupEvent setupEventType = (SetupEvent) eventType;
        switch (setupEventType) {
            case READY:
                json.optDouble("setupTime", 0.0);
                return new ReadyEvent(player);
            case SETUP_ERROR:
                // Absent fields become an empty message and code -1 instead of throwing.
                String message = json.optString("message", "");
                int code = json.optInt("code", -1);
                return new SetupErrorEvent(player, message, code);
            default:
                return null;
        }
    }
}
