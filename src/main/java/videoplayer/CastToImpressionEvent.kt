/*
 * Gets the wrapped player event of a video player event as a recommendations impression event.
 */
package videoplayer

import videoplayer.event.VideoPlayerSeldaToEvent as VideoPlayerTvEvent
import tvplayer.events.SeldaToPlayerRecommendationsImpressionEvent

internal object CastToImpressionEvent : (VideoPlayerTvEvent) -> SeldaToPlayerRecommendationsImpressionEvent {
    /**
     * Throws ClassCastException unless tvPlayerEvent is an impression event;
     * IsRecommendationsEvent tests that same type.
     */
    override fun invoke(p1: VideoPlayerTvEvent): SeldaToPlayerRecommendationsImpressionEvent =
        p1.tvPlayerEvent as SeldaToPlayerRecommendationsImpressionEvent
}
