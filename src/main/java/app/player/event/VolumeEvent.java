/*
 * Names the mute and volume player events, each with its event class and string name.
 */
package app.player.event;

import events.Event;

import callbacks2.VolumeChangeEvent;
import callbacks2.MuteEvent;

public enum VolumeEvent implements PlayerEvent {
    MUTE(MuteEvent.class, "mute"),
    /**
     * The name volume maps to VolumeChangeEvent, while mute maps to MuteEvent.
     */
    VOLUME(VolumeChangeEvent.class, "volume");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    private VolumeEvent(Class cls, String str) {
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
