package app.piano.events

import io.piano.android.composer.model.Event
import io.piano.android.composer.model.events.EventType
import io.reactivex.rxjava3.core.Observable

/**
 * Keeps the experience events whose data is of type [T], typed as such.
 */
inline fun <reified T : EventType> Observable<Event<EventType>>.ofEventType(): Observable<Event<T>> =
    filter { it.eventData is T }
        .map {
            // The data was checked to be a T just above.
            @Suppress("UNCHECKED_CAST")
            it as Event<T>
        }
