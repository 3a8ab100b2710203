/*
 * Names the quality-level player events, each tied to an event class and string name that
 * PlayerEvent exposes.
 */
package app.player.event;

import events.Event;

import callbacks2.VisualQualityEvent;
import callbacks2.LevelsChangedEvent;
import callbacks2.QualityLevelsEvent;

public enum LevelsEvent implements PlayerEvent {
    /**
     * The constant and its name say levels, but the class is QualityLevelsEvent. Listeners
     * registered by class must use that type.
     */
    LEVELS(QualityLevelsEvent.class, "levels"),
    LEVELS_CHANGED(LevelsChangedEvent.class, "levelsChanged"),
    VISUAL_QUALITY(VisualQualityEvent.class, "visualQuality");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    private LevelsEvent(Class cls, String str) {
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
