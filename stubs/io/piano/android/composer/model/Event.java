// Stand-in for io.piano.android.composer.model.Event: one experience event, its module and its typed data.
package io.piano.android.composer.model;

import io.piano.android.composer.model.events.EventType;

public class Event<T extends EventType> {

    private final EventModuleParams eventModuleParams;
    private final T eventData;

    public Event(EventModuleParams eventModuleParams, T eventData) {
        this.eventModuleParams = eventModuleParams;
        this.eventData = eventData;
    }

    public EventModuleParams getEventModuleParams() {
        return eventModuleParams;
    }

    public T getEventData() {
        return eventData;
    }
}
