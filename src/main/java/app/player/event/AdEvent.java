/*
 * Lists the advertising-related player events, giving each constant the event class its listeners
 * receive and the string name the event is known by. Both values are fixed per constant and
 * returned unchanged through the PlayerEvent getters. Code that holds only a PlayerEvent can
 * therefore get the class and name without knowing which enum it came from.
 */
package app.player.event;

import events.Event;

import callbacks2.AdBreakEndEvent;
import callbacks2.AdBreakIgnoredEvent;
import callbacks2.AdBreakStartEvent;
import callbacks2.AdClickEvent;
import callbacks2.AdCompanionsEvent;
import callbacks2.AdCompleteEvent;
import callbacks2.AdErrorEvent;
import callbacks2.AdImpressionEvent;
import callbacks2.AdLoadedEvent;
import callbacks2.AdLoadedXmlEvent;
import callbacks2.AdMetaEvent;
import callbacks2.AdPauseEvent;
import callbacks2.AdPlayEvent;
import callbacks2.AdRequestEvent;
import callbacks2.AdScheduleEvent;
import callbacks2.AdSkippedEvent;
import callbacks2.AdStartedEvent;
import callbacks2.AdTimeEvent;
import callbacks2.AdViewableImpressionEvent;
import callbacks2.AdWarningEvent;
import callbacks2.BeforeCompleteEvent;
import callbacks2.BeforePlayEvent;

public enum AdEvent implements PlayerEvent {
    /**
     * Each name string is written out rather than derived from the constant name. AD_LOADED_XML,
     * for instance, maps to adLoadedXML, so renaming a constant leaves its name string as it was.
     */
    AD_BREAK_START(AdBreakStartEvent.class, "adBreakStart"),
    AD_BREAK_END(AdBreakEndEvent.class, "adBreakEnd"),
    AD_BREAK_IGNORED(AdBreakIgnoredEvent.class, "adBreakIgnored"),
    AD_CLICK(AdClickEvent.class, "adClick"),
    AD_COMPANIONS(AdCompanionsEvent.class, "adCompanions"),
    AD_COMPLETE(AdCompleteEvent.class, "adComplete"),
    AD_ERROR(AdErrorEvent.class, "adError"),
    AD_WARNING(AdWarningEvent.class, "adWarning"),
    AD_IMPRESSION(AdImpressionEvent.class, "adImpression"),
    AD_LOADED(AdLoadedEvent.class, "adLoaded"),
    AD_LOADED_XML(AdLoadedXmlEvent.class, "adLoadedXML"),
    AD_META(AdMetaEvent.class, "adMeta"),
    AD_PAUSE(AdPauseEvent.class, "adPause"),
    AD_PLAY(AdPlayEvent.class, "adPlay"),
    AD_REQUEST(AdRequestEvent.class, "adRequest"),
    AD_SCHEDULE(AdScheduleEvent.class, "adSchedule"),
    AD_SKIPPED(AdSkippedEvent.class, "adSkipped"),
    AD_STARTED(AdStartedEvent.class, "adStarted"),
    AD_TIME(AdTimeEvent.class, "adTime"),
    BEFORE_PLAY(BeforePlayEvent.class, "beforePlay"),
    BEFORE_COMPLETE(BeforeCompleteEvent.class, "beforeComplete"),
    AD_VIEWABLE_IMPRESSION(AdViewableImpressionEvent.class, "adViewableImpression");
    
    public final Class<? extends Event> eventClass;
    public final String eventName;

    /**
     * The class parameter is a raw Class, so the compiler does not check the Event bound for the
     * arguments above. Any constant added here must pass an Event subtype for the field's declared
     * type to hold.
     */
    private AdEvent(Class cls, String str) {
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
