/*
 * Delivers FULLSCREEN events to each registered FullscreenListener inside the runnable posted by
 * BaseEventDispatcher.postEvent, without ad-break filtering.
 */
package player.events;

import java.util.Set;

import eventtypes.FullscreenEventType;
import events.Event;
import events.FullscreenEvent;
import listeners.FullscreenListener;

public final class FullscreenDispatcher extends BaseEventDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public final void handleEvent(Enum eventType, Set listeners, Event event) {
        switch ((FullscreenEventType) eventType) {
            case FULLSCREEN -> {
                var e = (FullscreenEvent) event;
                for (var l : ((Set<FullscreenListener>) listeners)) {
                    l.onFullscreen(e);
                }
                return;
            }
            // Any other FullscreenEventType constant is ignored.
            default -> {
            }
        }
    }

    protected FullscreenDispatcher() {
        super(null);
    }

}
