/*
 * Single-method listener that receives an imported SubscribePlayerEventsEvent and extends the
 * shared events.EventListener type.
 */
package callbacks2;

import events.SubscribePlayerEventsEvent;

public interface SubscribePlayerEventsListener extends events.EventListener {
    void onSubscribePlayerEvents(SubscribePlayerEventsEvent event);
}
