/*
 * Names the caption player events: the caption list, a change of caption selection and caption
 * text. Each carries its event class and string name for PlayerEvent callers.
 */
package app.player.event;

import events.Event;

import callbacks2.CaptionTextEvent;
import callbacks2.CaptionsChangedEvent;
import callbacks2.CaptionsListEvent;

public enum CaptionsEvent implements PlayerEvent {
    CAPTIONS_LIST(CaptionsListEvent.class, "captionsList"),
    CAPTIONS_CHANGED(CaptionsChangedEvent.class, "captionsChanged"),
    /**
     * The name strings keep their own singular or plural form, captionText versus captionsList, so
     * they must be matched exactly as written.
     */
    CAPTION_TEXT(CaptionTextEvent.class, "captionText");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    private CaptionsEvent(Class cls, String str) {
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
