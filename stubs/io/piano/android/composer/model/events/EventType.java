// Stand-in for io.piano.android.composer.model.events.EventType: base of the experience event data types.
package io.piano.android.composer.model.events;

public abstract class EventType {
}
