/*
 * Names the core playback player events, from play and pause through errors to rate changes. Each
 * constant carries the event class listeners receive and the string name, both returned through
 * PlayerEvent.
 */
package app.player.event;

import events.Event;

import callbacks2.PlayEvent;
import callbacks2.PlaybackRateChangedEvent;
import callbacks2.BufferingEvent;
import callbacks2.CompleteEvent;
import callbacks2.ErrorEvent;
import callbacks2.WarningEvent;
import callbacks2.FirstFrameEvent;
import callbacks2.IdleEvent;
import callbacks2.PauseEvent;

public enum PlaybackEvent implements PlayerEvent {
    /**
     * The name play is shared with LifecycleEvent.PLAY, which maps to LifecyclePlayEvent, and
     * buffer here differs from bufferChange in BufferEvent. Callers should therefore compare
     * classes or constants rather than name strings.
     */
    PLAY(PlayEvent.class, "play"),
    PAUSE(PauseEvent.class, "pause"),
    BUFFER(BufferingEvent.class, "buffer"),
    IDLE(IdleEvent.class, "idle"),
    COMPLETE(CompleteEvent.class, "complete"),
    FIRST_FRAME(FirstFrameEvent.class, "firstFrame"),
    ERROR(ErrorEvent.class, "error"),
    WARNING(WarningEvent.class, "warning"),
    PLAYBACK_RATE_CHANGED(PlaybackRateChangedEvent.class, "playbackRateChanged");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    /**
     * Both values are set once per constant and never change, so each getter returns the same
     * object on every call.
     */
    private PlaybackEvent(Class cls, String str) {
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
