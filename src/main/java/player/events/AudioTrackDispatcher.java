/*
 * Delivers audio-track list and track-change events, posted through BaseEventDispatcher.postEvent,
 * to the listeners registered for each AudioTrackEventType. There is no ad-break filter, so these
 * events also arrive during DAI breaks.
 */
package player.events;

import java.util.Set;

import eventtypes.AudioTrackEventType;
import events.AudioTrackChangedEvent;
import app.event2.AudioTracksEvent;
import events.Event;
import listeners.AudioTrackChangedListener;
import listeners.AudioTracksListener;

public final class AudioTrackDispatcher extends BaseEventDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public final void handleEvent(Enum eventType, Set listeners, Event event) {
        switch ((AudioTrackEventType) eventType) {
            case AUDIO_TRACKS -> {
                // An event whose class does not match AUDIO_TRACKS makes this cast throw
                // ClassCastException.
                var e = (AudioTracksEvent) event;
                for (var l : ((Set<AudioTracksListener>) listeners)) {
                    l.onAudioTracks(e);
                }
                return;
            }
            case AUDIO_TRACK_CHANGED -> {
                var e = (AudioTrackChangedEvent) event;
                for (var l : ((Set<AudioTrackChangedListener>) listeners)) {
                    l.onAudioTrackChanged(e);
                }
                return;
            }
            // Other AudioTrackEventType constants are ignored.
            default -> {
            }
        }
    }

    protected AudioTrackDispatcher() {
        super(null);
    }

}
