/*
 * Single-method listener that receives an imported UnsubscribePlayerEventsEvent and extends the
 * shared events.EventListener type.
 */
package callbacks2;

import events.UnsubscribePlayerEventsEvent;

public interface UnsubscribePlayerEventsListener extends events.EventListener {
    void onUnsubscribePlayerEvents(UnsubscribePlayerEventsEvent event);
}
