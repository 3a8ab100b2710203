/*
 * Delivers each posted ad event to the listeners registered for its AdEventType.
 * BaseEventDispatcher.postEvent finds the listener set by the type's ordinal and posts a runnable
 * that calls handleEvent. The switch here narrows the set and the event to the classes that match
 * the type, then calls one callback on each listener. AbstractFilteredDispatcher subclasses
 * subscribe here to AD_BREAK_START and AD_BREAK_END to track whether a DAI break is running.
 */
package player.events;

import java.util.Set;

import eventtypes.AdEventType;
import events.AdBreakEndEvent;
import events.AdBreakIgnoredEvent;
import events.AdBreakStartEvent;
import events.AdClickEvent;
import events.AdCompanionsEvent;
import events.AdCompleteEvent;
import events.AdErrorEvent;
import events.AdImpressionEvent;
import events.AdLoadedEvent;
import events.AdLoadedXmlEvent;
import events.AdMetaEvent;
import events.AdPauseEvent;
import events.AdPlayEvent;
import events.AdRequestEvent;
import app.event2.AdScheduleEvent;
import events.AdSkippedEvent;
import events.AdStartedEvent;
import events.AdTimeEvent;
import events.AdViewableImpressionEvent;
import events.AdWarningEvent;
import events.BeforeCompleteEvent;
import events.BeforePlayEvent;
import events.Event;
import listeners.AdBreakEndListener;
import listeners.AdBreakIgnoredListener;
import callbacks2.AdBreakStartListener;
import listeners.AdClickListener;
import listeners.AdCompanionsListener;
import listeners.AdCompleteListener;
import listeners.AdErrorListener;
import listeners.AdImpressionListener;
import listeners.AdLoadedListener;
import listeners.AdLoadedXmlListener;
import listeners.AdMetaListener;
import listeners.AdPauseListener;
import listeners.AdPlayListener;
import listeners.AdRequestListener;
import listeners.AdScheduleListener;
import listeners.AdSkippedListener;
import listeners.AdStartedListener;
import listeners.AdTimeListener;
import listeners.AdViewableImpressionListener;
import listeners.AdWarningListener;
import listeners.BeforeCompleteListener;
import callbacks2.BeforePlayListener;

/**
 * The class extends the raw BaseEventDispatcher, so handleEvent receives a raw Enum and a raw Set,
 * and every case narrows them with unchecked casts.
 */
public final class AdEventDispatcher extends BaseEventDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public final void handleEvent(Enum eventType, Set listeners, Event event) {
        // Passing a constant of another enum makes this cast throw ClassCastException. A null type
        // makes the switch throw NullPointerException.
        switch ((AdEventType) eventType) {
            case AD_BREAK_START -> {
                // The posted event must be of the class that belongs to its type. Otherwise this
                // cast throws ClassCastException before any listener is called.
                var e = (AdBreakStartEvent) event;
                // addListener enforces through checkListener that each member implements this
                // type's listener interface. The loop walks a snapshot of the CopyOnWriteArraySet,
                // so listeners added or removed during delivery do not affect this pass.
                for (var l : ((Set<AdBreakStartListener>) listeners)) {
                    // AbstractFilteredDispatcher instances receive this call and set their isDai
                    // flag from the event's ad system.
                    l.onAdBreakStart(e);
                }
                // Each case returns after its loop. A listener that throws ends the loop, so
                // listeners later in the set miss that event.
                return;
            }
            case AD_BREAK_END -> {
                var e = (AdBreakEndEvent) event;
                for (var l : ((Set<AdBreakEndListener>) listeners)) {
                    // This clears isDai on every subscribed AbstractFilteredDispatcher, whatever
                    // ad system the ending break used.
                    l.onAdBreakEnd(e);
                }
                return;
            }
            case AD_TIME -> {
                var e = (AdTimeEvent) event;
                // Each AdTimeListener receives the same AdTimeEvent instance. The same cast, loop
                // and return pattern repeats in every case below.
                for (var l : ((Set<AdTimeListener>) listeners)) {
                    l.onAdTime(e);
                }
                return;
            }
            case BEFORE_COMPLETE -> {
                var e = (BeforeCompleteEvent) event;
                for (var l : ((Set<BeforeCompleteListener>) listeners)) {
                    l.onBeforeComplete();
                }
                return;
            }
            case BEFORE_PLAY -> {
                var e = (BeforePlayEvent) event;
                for (var l : ((Set<BeforePlayListener>) listeners)) {
                    l.onBeforePlay();
                }
                return;
            }
            case AD_STARTED -> {
                var e = (AdStartedEvent) event;
                for (var l : ((Set<AdStartedListener>) listeners)) {
                    l.onAdStarted();
                }
                return;
            }
            case AD_SKIPPED -> {
                var e = (AdSkippedEvent) event;
                for (var l : ((Set<AdSkippedListener>) listeners)) {
                    l.onAdSkipped(e);
                }
                return;
            }
            case AD_SCHEDULE -> {
                var e = (AdScheduleEvent) event;
                for (var l : ((Set<AdScheduleListener>) listeners)) {
                    l.onAdSchedule();
                }
                return;
            }
            case AD_BREAK_IGNORED -> {
                var e = (AdBreakIgnoredEvent) event;
                for (var l : ((Set<AdBreakIgnoredListener>) listeners)) {
                    l.onAdBreakIgnored();
                }
                return;
            }
            // Ad errors are never filtered here. The DAI filter applies only inside
            // AbstractFilteredDispatcher subclasses, so this dispatcher delivers every ad type
            // during any break.
            case AD_ERROR -> {
                var e = (AdErrorEvent) event;
                for (var l : ((Set<AdErrorListener>) listeners)) {
                    l.onAdError(e);
                }
                return;
            }
            case AD_WARNING -> {
                var e = (AdWarningEvent) event;
                for (var l : ((Set<AdWarningListener>) listeners)) {
                    l.onAdWarning();
                }
                return;
            }
            case AD_LOADED -> {
                var e = (AdLoadedEvent) event;
                for (var l : ((Set<AdLoadedListener>) listeners)) {
                    l.onAdLoaded();
                }
                return;
            }
            case AD_LOADED_XML -> {
                var e = (AdLoadedXmlEvent) event;
                for (var l : ((Set<AdLoadedXmlListener>) listeners)) {
                    l.onAdLoadedXml();
                }
                return;
            }
            case AD_PAUSE -> {
                var e = (AdPauseEvent) event;
                for (var l : ((Set<AdPauseListener>) listeners)) {
                    l.onAdPause(e);
                }
                return;
            }
            case AD_PLAY -> {
                var e = (AdPlayEvent) event;
                for (var l : ((Set<AdPlayListener>) listeners)) {
                    l.onAdPlay(e);
                }
                return;
            }
            case AD_REQUEST -> {
                var e = (AdRequestEvent) event;
                for (var l : ((Set<AdRequestListener>) listeners)) {
                    l.onAdRequest(e);
                }
                return;
            }
            case AD_COMPLETE -> {
                var e = (AdCompleteEvent) event;
                for (var l : ((Set<AdCompleteListener>) listeners)) {
                    l.onAdComplete(e);
                }
                return;
            }
            case AD_CLICK -> {
                var e = (AdClickEvent) event;
                for (var l : ((Set<AdClickListener>) listeners)) {
                    l.onAdClick(e);
                }
                return;
            }
            case AD_IMPRESSION -> {
                var e = (AdImpressionEvent) event;
                for (var l : ((Set<AdImpressionListener>) listeners)) {
                    l.onAdImpression(e);
                }
                return;
            }
            case AD_META -> {
                var e = (AdMetaEvent) event;
                for (var l : ((Set<AdMetaListener>) listeners)) {
                    l.onAdMeta(e);
                }
                return;
            }
            case AD_COMPANIONS -> {
                var e = (AdCompanionsEvent) event;
                for (var l : ((Set<AdCompanionsListener>) listeners)) {
                    l.onAdCompanions();
                }
                return;
            }
            case AD_VIEWABLE_IMPRESSION -> {
                var e = (AdViewableImpressionEvent) event;
                for (var l : ((Set<AdViewableImpressionListener>) listeners)) {
                    l.onAdViewableImpression();
                }
                return;
            }
            // Any AdEventType constant without a case above reaches this branch, and no listener
            // is called.
            default -> {
            }
        }
    }

    /**
     * The class is final and the constructor is protected, so only code in player.events can
     * create an instance.
     */
    protected AdEventDispatcher() {
        super(null);
    }

}
