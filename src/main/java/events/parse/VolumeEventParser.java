/*
 * Turns mute and volume payloads into mute and volume change events; other volume types give null.
 */
package events.parse;

import org.json.JSONException;
import org.json.JSONObject;

import app.player.event.VolumeEvent;
import events.model.MuteEvent;
import app.player.event.PlayerEvent;
import events.model.VolumeChangeEvent;

public final class VolumeEventParser extends CommentingPageParser {

    @Override
    public final PlayerEvent parseEvent(Enum eventType, JSONObject json) throws JSONException {
        VolumeEvent volumeEventType = (VolumeEvent) eventType;
        switch (volumeEventType) {
            case MUTE:
                // An absent mute flag means unmuted.
                boolean mute = json.optBoolean("mute", false);
                return new MuteEvent(player, mute);
            case VOLUME:
                // Required: a missing key throws JSONException, and a fractional value is
                // truncated, so 42.7 becomes 42.
                int volume = json.getInt("volume");
                return new VolumeChangeEvent(player, volume);
            default:
                return null;
        }
    }
}
