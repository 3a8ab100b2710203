/*
 * Base for parsers that turn a PlayerEvent enum constant and its JSON payload into an Event2.
 */
package events.parse;

import org.json.JSONException;
import org.json.JSONObject;

import app.event2.Event2;
import app.playback.PlaybackListener;
import app.player.event.PlayerEvent;

public abstract class EventParser<T extends Enum<T> & PlayerEvent> {
    public PlaybackListener adSession;

    public abstract Event2 parse(T event, JSONObject json) throws JSONException;
}
