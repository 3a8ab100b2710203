/*
 * Tracker contract: an identifier, a stream of string events, and a reset.
 */
package app.viewability.api;

import events.EventStream;

public interface ViewabilityTracker {

    String getId();

    EventStream<String> getEvents();

    void reset();
}
