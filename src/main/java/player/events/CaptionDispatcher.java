/*
 * Routes each caption event type to the matching listener set: the caption list, a change of
 * caption track, and caption text. Each event is delivered inside the runnable posted by
 * BaseEventDispatcher.postEvent, with no ad-break filtering.
 */
package player.events;

import java.util.Set;

import eventtypes.CaptionsEventType;
import events.CaptionTextEvent;
import events.CaptionsChangedEvent;
import events.CaptionsListEvent;
import events.Event;
import listeners.CaptionTextListener;
import listeners.CaptionsChangedListener;
import listeners.CaptionsListListener;

public final class CaptionDispatcher extends BaseEventDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public final void handleEvent(Enum eventType, Set listeners, Event event) {
        switch ((CaptionsEventType) eventType) {
            case CAPTIONS_LIST -> {
                var e = (CaptionsListEvent) event;
                // The set holds only listeners that passed checkListener for CAPTIONS_LIST, so
                // this cast succeeds for every member added through addListener.
                for (var l : ((Set<CaptionsListListener>) listeners)) {
                    l.onCaptionsList(e);
                }
                return;
            }
            case CAPTIONS_CHANGED -> {
                var e = (CaptionsChangedEvent) event;
                for (var l : ((Set<CaptionsChangedListener>) listeners)) {
                    l.onCaptionsChanged(e);
                }
                return;
            }
            case CAPTION_TEXT -> {
                var e = (CaptionTextEvent) event;
                for (var l : ((Set<CaptionTextListener>) listeners)) {
                    l.onCaptionText(e);
                }
                return;
            }
            // Caption types without a case above are dropped.
            default -> {
            }
        }
    }

    protected CaptionDispatcher() {
        super(null);
    }

}
