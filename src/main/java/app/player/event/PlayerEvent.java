/*
 * Common view of the event enums, exposing a string name and the event class tied to it.
 */
package app.player.event;

import com.jwplayer.pub.api.events.Event;

public interface PlayerEvent {
    String getEventName();

    Class<? extends Event> getEventClass();
}
