/*
 * Delivers BUFFER_CHANGE events to each registered BufferChangeListener inside the runnable posted
 * by BaseEventDispatcher.postEvent. No ad-break filtering applies.
 */
package player.events;

import java.util.Set;

import eventtypes.BufferEventType;
import events.BufferChangeEvent;
import events.Event;
import listeners.BufferChangeListener;

public final class BufferDispatcher extends BaseEventDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public final void handleEvent(Enum eventType, Set listeners, Event event) {
        switch ((BufferEventType) eventType) {
            case BUFFER_CHANGE -> {
                var e = (BufferChangeEvent) event;
                for (var l : ((Set<BufferChangeListener>) listeners)) {
                    l.onBufferChange(e);
                }
                return;
            }
            // Any other BufferEventType constant reaches this branch, and no listener is called.
            default -> {
            }
        }
    }

    protected BufferDispatcher() {
        super(null);
    }

}
