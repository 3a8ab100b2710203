/*
 * Wraps the single cast player event, linking its library event class to the name cast. The class
 * and name are reached through PlayerEvent.
 */
package app.player.event;

import com.jwplayer.pub.api.events.Event;


public enum CastEvent implements PlayerEvent {
    /**
     * The library class is written with its full package because, inside this file, the simple
     * name CastEvent refers to this enum itself.
     */
    CAST(com.jwplayer.pub.api.events.CastEvent.class, "cast");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    private CastEvent(Class eventClass, String eventName) {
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
