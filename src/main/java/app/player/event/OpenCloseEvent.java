/*
 * Names two player events, open and close, each with its event class and string name.
 */
package app.player.event;

import events.Event;

import callbacks2.OpenEvent;
import callbacks2.CloseEvent;

public enum OpenCloseEvent implements PlayerEvent {
    /**
     * The same name strings are used by LifecycleEvent with different classes. Code that keys on
     * names alone cannot tell the two enums apart.
     */
    OPEN(OpenEvent.class, "open"),
    CLOSE(CloseEvent.class, "close");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    private OpenCloseEvent(Class cls, String str) {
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
