package player

import playback.events.PlayerEvent

/**
 * Carries one raw player [event] onto the app event stream.
 */
data class PlayerEventWrapper(val event: PlayerEvent) : PlayerViewModelEvent {
    val playerEvent: PlayerEvent
        get() = event
}
