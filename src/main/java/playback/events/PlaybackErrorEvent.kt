package playback.events

import androidx.media3.common.PlaybackException

/**
 * Emitted when the player reports an [error]; the player stops and needs a new prepare to go on.
 */
data class PlaybackErrorEvent(val error: PlaybackException) : PlayerEvent {
    val playbackException: PlaybackException
        get() = error
}
