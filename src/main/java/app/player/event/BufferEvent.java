/*
 * Holds the single buffer-change player event. Its name bufferChange is distinct from the buffer
 * name in PlaybackEvent, which maps to a different class.
 */
package app.player.event;

import events.Event;

import callbacks2.BufferChangeEvent;

public enum BufferEvent implements PlayerEvent {
    BUFFER_CHANGE(BufferChangeEvent.class, "bufferChange");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    /**
     * Stores both values once. The getters below return them without any lookup.
     */
    private BufferEvent(Class cls, String str) {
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
