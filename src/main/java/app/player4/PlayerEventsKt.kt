package app.player4

import app.player.PlayerController
import io.reactivex.rxjava3.core.Observable
import playerapi.PlayerInstance
import playerevents.PlayerEvent

/**
 * A fresh relay is created on each call, so every returned observable registers its own listener.
 */
fun PlayerInstance.eventsObservable(): Observable<PlayerEvent> {
    val delegate = PlayerEventRelay()
    return delegate
        .observeEvents()
        .doOnSubscribe { connect(delegate) }
        .doOnDispose { disconnect(delegate) }
}

/**
 * Throws ClassCastException when the instance is not a PlayerController.
 */
private fun PlayerInstance.connect(delegate: PlayerEventRelay) {
    (this as PlayerController).addListener(
        delegate,
        *(PlayerEventRelay.supportedEventTypes.toTypedArray())
    )
}

/**
 * Must pass the same type list as connect so that every registration is removed.
 */
private fun PlayerInstance.disconnect(delegate: PlayerEventRelay) {
    (this as PlayerController).removeListener(
        delegate,
        *(PlayerEventRelay.supportedEventTypes.toTypedArray())
    )
}
