/*
 * Names the player setup events: setup start, ready and setup error. Each has its event class and
 * string name.
 */
package app.player.event;

import events.Event;

import callbacks2.ReadyEvent;
import callbacks2.SetupErrorEvent;

import setup.PlayerSetupEvent;

public enum SetupEvent implements PlayerEvent {
    /**
     * The class for SETUP comes from a different package than the other two constants, so both
     * imports must stay in place.
     */
    SETUP(PlayerSetupEvent.class, "setup"),
    READY(ReadyEvent.class, "ready"),
    SETUP_ERROR(SetupErrorEvent.class, "setupError");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    private SetupEvent(Class cls, String str) {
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
