/*
 * Names the two audio-track player events, each tied to its event class and string name. Both are
 * exposed through PlayerEvent.
 */
package app.player.event;

import events.Event;

import callbacks2.AudioTrackChangedEvent;
import callbacks2.AudioTracksEvent;

public enum AudioTrackEvent implements PlayerEvent {
    AUDIO_TRACKS(AudioTracksEvent.class, "audioTracks"),
    AUDIO_TRACK_CHANGED(AudioTrackChangedEvent.class, "audioTrackChanged");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    /**
     * The argument order is class first, then name, matching every constant above. Swapping the
     * two would not compile, because the second parameter is a String.
     */
    private AudioTrackEvent(Class cls, String str) {
        this.eventName = str;
        this.eventClass = cls;
    }

    @Override // app.player.event.PlayerEvent
    public String getEventName() {
        return this.eventName;
    }

    @Override // app.player.event.PlayerEvent
    public Class<? extends Event> getEventClass() {
        return this.eventClass;
    }
}
