package player.events;

import eventtypes.EventType;

/**
 * Marker interface that ties an implementation to one EventType enum.
 */
public interface EventTypeBound<T extends Enum<T> & EventType> {
}
