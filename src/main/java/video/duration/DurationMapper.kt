/*
 * Turns a nullable player duration into a finite or livestream duration.
 */
package video.duration

import duration.VideoDuration

class DurationMapper {
    fun toPlayerDuration(duration: Int?) =
        if (duration != null && duration != JWPLAYER_INVALID_DURATION) {
            VideoDuration.Finite(duration)
        } else {
            VideoDuration.Livestream(JWPLAYER_INVALID_DURATION)
        }

    companion object {
        private const val JWPLAYER_INVALID_DURATION = -1
    }
}
