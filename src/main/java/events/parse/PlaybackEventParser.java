/*
 * Translates playback event types into event objects, reading fields from the JSON payload for
 * each case. Play, pause, buffer and idle payloads must carry an old state naming a PlayerState
 * constant, or parsing ends in an exception instead of an event. Error and warning payloads fall
 * back to defaults for missing fields, while buffer and playback-rate payloads require theirs.
 */
package events.parse;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.player.event.ItemEvent;
import app.player.event.PlaybackEvent;
import app.player.state.PauseReason;
import app.player.state.PlayReason;
import app.player.state.PlayerState;
import events.model.BufferEvent;
import events.model.BufferReason;
import events.model.CompleteEvent;
import events.model.FirstFrameEvent;
import events.model.IdleEvent;
import events.model.PauseEvent;
import events.model.PlayEvent;
import events.model.PlaybackRateChangedEvent;
import app.player.event.PlayerEvent;
import events.model.WarningEvent;

public final class PlaybackEventParser extends CommentingPageParser {

    @Override
    public final PlayerEvent parseEvent(Enum eventType, JSONObject json) throws JSONException {
        PlaybackEvent playbackEventType = (PlaybackEvent) eventType;
        switch (playbackEventType) {
            case PLAY:
                // Throws on an unknown old state
                PlayerState.valueOf(
                    json.getString("oldstate").toUpperCase(Locale.US));
                for (PlayReason playReason : PlayReason.values()) {
                    if (json.has("playReason")
                        && playReason.equalsName(json.getString("playReason"))) {
                        break;
                    }
                }
                return new PlayEvent(player);
            case PAUSE:
                // Same old-state check as PLAY: a missing key throws JSONException and an unknown
                // name throws IllegalArgumentException.
                PlayerState.valueOf(
                    json.getString("oldstate").toUpperCase(Locale.US));
                PauseReason[] pauseReasons = PauseReason.values();
                for (PauseReason pauseReason : pauseReasons) {
                    if (json.has("pauseReason")
                        && pauseReason.equalsName(json.getString("pauseReason"))) {
                        break;
                    }
                }
                return new PauseEvent(player);
            case BUFFER:
                PlayerState.valueOf(
                    json.getString("oldstate").toUpperCase(Locale.US));
                // Unlike the old state, this value is kept; upper-casing with Locale.US keeps the
                // match stable under locales such as Turkish, where i would not become I.
                BufferReason bufferReason =
                    BufferReason.valueOf(json.getString("reason").toUpperCase(Locale.US));
                return new BufferEvent(player, bufferReason);
            case IDLE:
                PlayerState.valueOf(
                    json.getString("oldstate").toUpperCase(Locale.US));
                return new IdleEvent(player);
            case COMPLETE:
                // Completion carries no fields, so the payload is not read.
                return new CompleteEvent(player);
            case FIRST_FRAME:
                double timeToFirstFrame = json.optDouble("loadTime", 0);
                return new FirstFrameEvent(player);
            case ERROR:
                // Missing fields fall back to an empty message and -1 for both numbers.
                String message = json.optString("message", "");
                int exceptionIdentifier = json.optInt("exceptionIdentifier", -1);
                int code = json.optInt("code", -1);
                return new ItemEvent(player, message, exceptionIdentifier, code);
            case WARNING:
                // Reuses the variables declared in the ERROR case, since all cases share one
                // switch scope.
                message = json.optString("message", "");
                code = json.optInt("code", -1);
                return new WarningEvent(player, message, code);
            case PLAYBACK_RATE_CHANGED:
                // Required: a missing or non-numeric rate throws JSONException.
                double playbackRate = json.getDouble("playbackRate");
                return new PlaybackRateChangedEvent(player, playbackRate);
            default:
                return null;
        }
    }
}
