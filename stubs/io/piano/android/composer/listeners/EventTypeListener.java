// Stand-in for io.piano.android.composer.listeners.EventTypeListener: receives the experience events of the types it can process.
package io.piano.android.composer.listeners;

import io.piano.android.composer.model.Event;
import io.piano.android.composer.model.events.EventType;

public interface EventTypeListener<T extends EventType> {

    void onExecuted(Event<T> event);

    boolean canProcess(Event<EventType> event);
}
