/*
 * Names the metadata player events, each paired with its event class and string name for
 * PlayerEvent.
 */
package app.player.event;

import events.Event;

import callbacks2.MetaUpdateEvent;
import callbacks2.MetadataCueParsedEvent;

public enum MetaEvent implements PlayerEvent {
    /**
     * The name meta maps to the class MetaUpdateEvent, not to a class named after the constant.
     */
    META(MetaUpdateEvent.class, "meta"),
    METADATA_CUE_PARSED(MetadataCueParsedEvent.class, "metadataCueParsed");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    private MetaEvent(Class cls, String str) {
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
