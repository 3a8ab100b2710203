/*
 * Single-method listener that receives an imported PlayerYouTubeEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

import events.PlayerYouTubeEvent;

public interface PlayerYouTubeEventsListener extends events.EventListener {
    void onPlayerYouTubeEvents(PlayerYouTubeEvent event);
}
