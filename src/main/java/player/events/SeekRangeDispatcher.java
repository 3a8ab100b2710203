/*
 * Delivers SEEK_RANGE events to each registered SeekRangeListener inside the runnable posted by
 * BaseEventDispatcher.postEvent. PLAYLIST_ITEM_TRANSITION has its own case and returns without
 * notifying anyone.
 */
package player.events;

import java.util.Set;

import events.Event;
import internal.SeekRangeEvent;
import internal.SeekRangeEventType;
import internal.SeekRangeListener;

public final class SeekRangeDispatcher extends BaseEventDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public final void handleEvent(Enum eventType, Set listeners, Event event) {
        switch ((SeekRangeEventType) eventType) {
            case SEEK_RANGE -> {
                var e = (SeekRangeEvent) event;
                // The listener receives the SeekRangeEvent instance that was posted.
                for (var l : ((Set<SeekRangeListener>) listeners)) {
                    l.onSeekRange(e);
                }
                return;
            }
            case PLAYLIST_ITEM_TRANSITION -> {
                // Listeners are iterated, but none of them is notified.
                for (Object l : listeners) {
                }
                return;
            }
            // Other SeekRangeEventType constants are ignored.
            default -> {
            }
        }
    }

    protected SeekRangeDispatcher() {
        super(null);
    }

}
