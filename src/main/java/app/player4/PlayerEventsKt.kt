/*
 * Turns a player instance's listener callbacks into an Observable whose subscription lifetime
 * controls listener registration. Each eventsObservable call creates a new PlayerEventRelay,
 * attaches it for all supported types on subscribe and detaches it on dispose.
 */
package app.player4

import io.reactivex.rxjava3.core.Observable
import com.jwplayer.pub.api.JWPlayer as PlayerInstance
import com.jwplayer.pub.api.events.Event as PlayerEvent

fun PlayerInstance.eventsObservable(): Observable<PlayerEvent> {
    val delegate = PlayerEventRelay()
    return delegate
        .observeEvents()
        .doOnSubscribe { connect(delegate) }
        .doOnDispose { disconnect(delegate) }
}

/**
 * Both helpers spread the same supportedEventTypes array, so every type attached here is detached
 * again in disconnect.
 */
private fun PlayerInstance.connect(delegate: PlayerEventRelay) {
    addListeners(
        delegate,
        *(PlayerEventRelay.supportedEventTypes.toTypedArray())
    )
}

private fun PlayerInstance.disconnect(delegate: PlayerEventRelay) {
    removeListeners(
        delegate,
        *(PlayerEventRelay.supportedEventTypes.toTypedArray())
    )
}
