/*
 * Names lifecycle player events for opening, closing and playing, each with its event class and
 * string name.
 */
package app.player.event;

import events.Event;

import callbacks2.LifecycleOpenEvent;
import callbacks2.LifecyclePlayEvent;
import callbacks2.LifecycleCloseEvent;

public enum LifecycleEvent implements PlayerEvent {
    /**
     * The strings open, close and play also appear in OpenCloseEvent and PlaybackEvent with other
     * classes. A name alone therefore does not identify one event class.
     */
    OPEN(LifecycleOpenEvent.class, "open"),
    CLOSE(LifecycleCloseEvent.class, "close"),
    PLAY(LifecyclePlayEvent.class, "play");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    private LifecycleEvent(Class cls, String str) {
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
