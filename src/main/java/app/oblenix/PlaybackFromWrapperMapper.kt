/*
 * Takes the PlaybackException out of a PlaybackErrorEvent, so a stream of error events can be
 * mapped to bare exceptions.
 */
package app.oblenix

import androidx.media3.common.PlaybackException
import playback.events.PlaybackErrorEvent as PlaybackWrapper

object PlaybackFromWrapperMapper : (PlaybackWrapper) -> PlaybackException {
    override operator fun invoke(it: PlaybackWrapper): PlaybackException {
        return it.playbackException
    }
}
