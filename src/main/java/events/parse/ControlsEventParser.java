/*
 * Maps controls notifications to events: controls enabled, a display click, or control-bar
 * visibility.
 */
package events.parse;

import org.json.JSONException;
import org.json.JSONObject;

import app.event2.DisplayClickEvent;
import app.event2.Event2;
import app.event2.MuteEvent;
import app.event2.StateChangeEvent;
import app.playback.PlaybackListener;
import app.player.event.ControlsEvent;

public final class ControlsEventParser extends EventParser {
    @Override // events.parse.EventParser
    public final Event2 parse(Enum anEnum, JSONObject obj) throws JSONException {
        PlaybackListener adSession = this.adSession;
        switch ((ControlsEvent) anEnum) {
            case CONTROLS:
                // "controls" defaults to false when absent.
                return new StateChangeEvent(adSession, obj.optBoolean("controls", false));
            case DISPLAY_CLICK:
                // A display click ignores the payload.
                return new DisplayClickEvent(adSession);
            case CONTROLBAR_VISIBILITY:
                // "visible" is mandatory: getBoolean throws JSONException when it is missing, so
                // no MuteEvent is produced.
                return new MuteEvent(adSession, obj.getBoolean("visible"));
            default:
                return null;
        }
    }
}
