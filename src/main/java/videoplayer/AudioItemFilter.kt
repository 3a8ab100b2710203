/*
 * Accepts a wrapped player event only when its inner tvPlayerEvent is a
 * TvPlayerRecommendationsClickEvent; it holds no state, so INSTANCE is shared.
 */
package videoplayer

import tvplayer.events.SeldaToPlayerRecommendationsClickEvent as TvPlayerRecommendationsClickEvent
import videoplayer.event.VideoPlayerSeldaToEvent as VideoPlayerTvEvent

class AudioItemFilter : (VideoPlayerTvEvent) -> Boolean {

    override fun invoke(event: VideoPlayerTvEvent): Boolean {
        return event.tvPlayerEvent is TvPlayerRecommendationsClickEvent
    }

    companion object {
        val INSTANCE = AudioItemFilter()
    }
}
