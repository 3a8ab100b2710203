/*
 * Routes OPEN and CLOSE events to their listener sets inside the runnable posted by
 * BaseEventDispatcher.postEvent. Neither callback takes an argument, and ad breaks never filter
 * these events.
 */
package player.events;

import java.util.Set;

import eventtypes.OpenCloseEventType;
import events.CloseEvent;
import events.Event;
import events.OpenEvent;
import listeners.CloseListener;
import listeners.OpenListener;

public final class OpenCloseDispatcher extends BaseEventDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public final void handleEvent(Enum eventType, Set listeners, Event event) {
        switch ((OpenCloseEventType) eventType) {
            case OPEN -> {
                var e = (OpenEvent) event;
                for (var l : ((Set<OpenListener>) listeners)) {
                    // Each OpenListener is called once per posted OPEN event, in the snapshot
                    // order of the CopyOnWriteArraySet.
                    l.onOpen();
                }
                return;
            }
            case CLOSE -> {
                var e = (CloseEvent) event;
                for (var l : ((Set<CloseListener>) listeners)) {
                    l.onClose();
                }
                return;
            }
            // Any other OpenCloseEventType constant is ignored.
            default -> {
            }
        }
    }

    protected OpenCloseDispatcher() {
        super(null);
    }

}
