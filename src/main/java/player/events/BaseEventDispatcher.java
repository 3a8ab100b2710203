package player.events;

import android.os.Handler;

import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import eventtypes.EventType;
import events.Event;
import app.event2.EventMarker;

/**
 * Base class for forwarding events to registered listeners.
 */
public abstract class BaseEventDispatcher<T extends Enum<T> & EventType> implements EventTypeBound<T> {

    /**
     * Handler used to post the event.
     */
    public final Handler handler;

    /**
     * Listener registry, keyed by event type ordinal.
     */
    public final HashMap listeners;

    /**
     * postEvent posts on this handler, so any dispatcher that posts events needs a non-null one.
     */
    public BaseEventDispatcher(Handler eventHandler) {
        this.listeners = new HashMap<Integer, CopyOnWriteArraySet<EventMarker>>();
        this.handler = eventHandler;
    }

    @SuppressWarnings("unchecked")
    public abstract void handleEvent(T eventType, Set<EventMarker> listeners, Event event);

    public final void postEvent(T eventType, Event event) {

        // Keys are enum ordinals, which are unique only within one enum. Each dispatcher must
        // therefore stay bound to a single event type enum.
        final Set<EventMarker> eventListeners = (Set<EventMarker>) listeners.get(eventType.ordinal());

        //Check to see if we have any listeners registered before running the postEvent code.
        if (eventListeners == null || eventListeners.size() == 0) {
            return; // no need to post event
        }

        // The live set is captured, not copied. Listeners added after posting but before the
        // runnable starts iterating still get the event.
        Runnable runnable = () -> handleEvent(eventType, eventListeners, event);

        handler.post(runnable);
   }

    /**
     * Throws when the listener lacks the interface declared by the event type. This keeps the
     * unchecked casts in handleEvent from failing later.
     */
    public static void checkListener(Enum eventType, EventMarker marker) {
        Class listenerClass = ((EventType) eventType).getListenerClass();
        if (!listenerClass.isInstance(marker))
            throw new RuntimeException(marker.getClass().getSimpleName() + " must implement the "
                    + listenerClass.getSimpleName() + " interface!");
    }

    /**
     * Make sure to create the listener set for a given event type.
     *
     * @param eventTypeOrdinal the event type ordinal.
     */
    private void ensureListenerSet(int eventTypeOrdinal) {
        if (listeners.get(eventTypeOrdinal) == null) {
            listeners.put(eventTypeOrdinal, new CopyOnWriteArraySet<EventMarker>());
        }
    }

    /**
     * Returns false if the listener is already registered for this type, because a set holds each
     * listener once.
     */
    public final boolean addListener(T eventType, EventMarker listener) {

        checkListener(eventType, listener);
        // Get the ordinal of the event type.
        int eventTypeOrdinal = eventType.ordinal();

        // Make sure to create the listener set for this event type
        ensureListenerSet(eventTypeOrdinal);

        // Add the listener to the set with this event type.
        return Objects.requireNonNull((CopyOnWriteArraySet<EventMarker>)
                listeners.get(eventTypeOrdinal)).add(listener);
    }

    /**
     * Also creates an empty set for a type with no listeners. Returns false when the listener was
     * not registered.
     */
    public final boolean removeListener(T eventType,
                                                EventMarker listener) {

        checkListener(eventType, listener);
        // Get the ordinal of the event type.
        int eventTypeOrdinal = eventType.ordinal();

        // Make sure to create the listener set for this event type
        ensureListenerSet(eventTypeOrdinal);

         // Remove the listener from the set with this event type.
        return Objects.requireNonNull((CopyOnWriteArraySet<EventMarker>)
                listeners.get(eventTypeOrdinal)).remove(listener);
    }
}
