/*
 * Declares no members; it only constrains its type parameter to an enum that is also a
 * PlayerEvent.
 */
package player.events;

import app.player.event.PlayerEvent;

public interface EventTypeBound<T extends Enum<T> & PlayerEvent> {
}
