package videoplayer

import videoplayer.event.VideoPlayerSeldaToEvent as VideoPlayerTvEvent
import tvplayer.events.SeldaToPlayerRecommendationsClickEvent

/**
 * Gets the wrapped player event as a recommendations click event. It does no type check first, so
 * any other event type throws ClassCastException.
 */
internal object RecommendationsClickCaster : (VideoPlayerTvEvent) -> SeldaToPlayerRecommendationsClickEvent {
    override fun invoke(p1: VideoPlayerTvEvent): SeldaToPlayerRecommendationsClickEvent =
        p1.tvPlayerEvent as SeldaToPlayerRecommendationsClickEvent
}
