/*
 * Holds the single viewability player event and its class and name for PlayerEvent callers.
 */
package app.player.event;

import events.Event;

import callbacks2.ViewableChangeEvent;

public enum ViewableEvent implements PlayerEvent {
    /**
     * The name is viewable while the class is ViewableChangeEvent. A class-based lookup must use
     * that type.
     */
    VIEWABLE(ViewableChangeEvent.class, "viewable");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    private ViewableEvent(Class cls, String str) {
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
