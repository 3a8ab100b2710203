/*
 * Turns a fullscreen JSON payload into a fullscreen change event for the inherited player; any
 * other constant of the event enum yields null.
 */
package events.parse;

import org.json.JSONException;
import org.json.JSONObject;

import app.player.event.FullscreenEvent;
import events.model.FullscreenChangeEvent;
import app.player.event.PlayerEvent;

public final class FullscreenEventParser extends CommentingPageParser {

    @Override
    public final PlayerEvent parseEvent(Enum eventType, JSONObject json) throws JSONException {
        FullscreenEvent fullscreenEventType = (FullscreenEvent) eventType;
        switch (fullscreenEventType) {
            case FULLSCREEN:
                // A missing or unreadable flag counts as not fullscreen.
                boolean fullscreen = json.optBoolean("fullscreen", false);
                return new FullscreenChangeEvent(player, fullscreen);
            default:
                return null;
        }
    }
}
