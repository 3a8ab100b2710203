/*
 * Delivers CAST events to each registered CastListener from the runnable posted by
 * BaseEventDispatcher.postEvent. No ad-break filter applies.
 */
package player.events;

import java.util.Set;

import eventtypes.CastEventType;
import app.player.event.CastEvent;
import events.Event;
import listeners.CastListener;

public final class CastDispatcher extends BaseEventDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public final void handleEvent(Enum eventType, Set listeners, Event event) {
        switch ((CastEventType) eventType) {
            case CAST -> {
                var e = (CastEvent) event;
                for (var l : ((Set<CastListener>) listeners)) {
                    l.onCast(e);
                }
                return;
            }
            // Any other CastEventType constant is ignored.
            default -> {
            }
        }
    }

    protected CastDispatcher() {
        super(null);
    }

}
