/*
 * Names the seek and time player events, each paired with a library event class and a string name.
 */
package app.player.event;

import com.jwplayer.pub.api.events.Event;

import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.TimeEvent;

public enum SeekEvent implements PlayerEvent {
    /**
     * The library's SeekEvent class is written with its full package because the simple name
     * SeekEvent here means this enum.
     */
    SEEK(com.jwplayer.pub.api.events.SeekEvent.class, "seek"),
    SEEKED(SeekedEvent.class, "seeked"),
    TIME(TimeEvent.class, "time");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    private SeekEvent(Class eventClass, String eventName) {
        this.eventName = eventName;
        this.eventClass = eventClass;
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
