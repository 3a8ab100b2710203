/*
 * Names the control-related player events, each paired with its event class and string name. Those
 * values are returned through PlayerEvent.
 */
package app.player.event;

import events.Event;

import callbacks2.ControlbarVisibilityEvent;
import callbacks2.ControlsChangeEvent;
import callbacks2.DisplayClickEvent;

public enum ControlsEvent implements PlayerEvent {
    /**
     * The constant CONTROLS and its name controls map to the class ControlsChangeEvent. Code that
     * looks events up by class must use that type, not a name-based guess.
     */
    CONTROLS(ControlsChangeEvent.class, "controls"),
    DISPLAY_CLICK(DisplayClickEvent.class, "displayClick"),
    CONTROLBAR_VISIBILITY(ControlbarVisibilityEvent.class, "controlbarVisibility");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    private ControlsEvent(Class cls, String str) {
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
