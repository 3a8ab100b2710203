/*
 * Maps the open and close event types to events that carry only the player; the JSON payload is
 * never read.
 */
package events.parse;

import org.json.JSONException;
import org.json.JSONObject;

import app.player.event.OpenCloseEvent;
import events.model.CloseEvent;
import events.model.OpenEvent;
import app.player.event.PlayerEvent;

public final class OpenCloseEventParser extends CommentingPageParser {

    @Override
    public final PlayerEvent parseEvent(Enum eventType, JSONObject json) throws JSONException {
        // A constant of another enum throws ClassCastException here, and a null eventType makes
        // the switch throw NullPointerException.
        OpenCloseEvent openCloseEventType = (OpenCloseEvent) eventType;
        switch (openCloseEventType) {
            case OPEN:
                return new OpenEvent(player);
            case CLOSE:
                return new CloseEvent(player);
            default:
                return null;
        }
    }
}
