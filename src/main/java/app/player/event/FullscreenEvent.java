/*
 * Holds the single fullscreen player event and its class and name for PlayerEvent callers.
 */
package app.player.event;

import events.Event;

import callbacks2.FullscreenChangeEvent;

public enum FullscreenEvent implements PlayerEvent {
    /**
     * The name is fullscreen while the class is FullscreenChangeEvent. A class-based lookup has to
     * use the latter.
     */
    FULLSCREEN(FullscreenChangeEvent.class, "fullscreen");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    private FullscreenEvent(Class cls, String str) {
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
