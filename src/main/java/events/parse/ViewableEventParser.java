/*
 * Converts a viewable payload into a viewability event for the player; other types give null.
 */
package events.parse;

import org.json.JSONException;
import org.json.JSONObject;

import app.player.event.ViewableEvent;
import app.player.event.PlayerEvent;
import events.model.ViewabilityEvent;

public final class ViewableEventParser extends CommentingPageParser {

    @Override
    public final PlayerEvent parseEvent(Enum eventType, JSONObject json) throws JSONException {
        ViewableEvent viewableEventType = (ViewableEvent) eventType;
        switch (viewableEventType) {
            case VIEWABLE:
                // Read as a number: 1 or any positive value is viewable, while 0, negatives and a
                // missing key are not.
                boolean viewable = json.optInt("viewable", 0) > 0;
                return new ViewabilityEvent(player, viewable);
            default:
                return null;
        }
    }
}
