/*
 * Unwraps a PlayerEventWrapper to the PlayerEvent it holds, for use as a mapping function over
 * wrapped events.
 */
package app.oblenix

import player.PlayerEventWrapper as TrackHolder
import playback.events.PlayerEvent

object TrackInfoMapper : (TrackHolder) -> PlayerEvent {
    override operator fun invoke(it: TrackHolder): PlayerEvent {
        return it.playerEvent
    }
}
