/*
 * Routes media-source open, close and play events to their listener sets by MediaSourceEventType.
 * These constants belong to a different enum from OpenCloseEventType, so the two dispatchers keep
 * separate listener maps even for same-named types. Delivery runs in the runnable posted by
 * BaseEventDispatcher.postEvent.
 */
package player.events;

import java.util.Set;

import eventtypes.MediaSourceEventType;
import events.Event;
import events.SourceCloseEvent;
import events.SourceOpenEvent;
import events.SourcePlayEvent;
import listeners.SourceCloseListener;
import listeners.SourceOpenListener;
import listeners.SourcePlayListener;

public final class MediaSourceDispatcher extends BaseEventDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public final void handleEvent(Enum eventType, Set listeners, Event event) {
        switch ((MediaSourceEventType) eventType) {
            case OPEN -> {
                var e = (SourceOpenEvent) event;
                for (var l : ((Set<SourceOpenListener>) listeners)) {
                    // SourceOpenListener callbacks receive no argument, so listeners learn only
                    // that a source opened.
                    l.onSourceOpen();
                }
                return;
            }
            case CLOSE -> {
                var e = (SourceCloseEvent) event;
                for (var l : ((Set<SourceCloseListener>) listeners)) {
                    l.onSourceClose();
                }
                return;
            }
            case PLAY -> {
                var e = (SourcePlayEvent) event;
                for (var l : ((Set<SourcePlayListener>) listeners)) {
                    l.onSourcePlay();
                }
                return;
            }
            // Any other MediaSourceEventType constant reaches this branch, and nothing is
            // delivered.
            default -> {
            }
        }
    }

    protected MediaSourceDispatcher() {
        super(null);
    }

}
