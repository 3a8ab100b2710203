/*
 * Predicate that is true only when the wrapped player event is an impression event, so the cast in
 * CastToImpressionEvent succeeds after it.
 */
package videoplayer

import videoplayer.event.VideoPlayerSeldaToEvent as VideoPlayerTvEvent
import tvplayer.events.SeldaToPlayerRecommendationsImpressionEvent

internal object IsRecommendationsEvent : (VideoPlayerTvEvent) -> Boolean {
    override fun invoke(p1: VideoPlayerTvEvent): Boolean = p1.tvPlayerEvent is SeldaToPlayerRecommendationsImpressionEvent
}
