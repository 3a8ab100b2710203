/*
 * Passes a wrapped player event only when its inner tvPlayerEvent is a FullscreenClickEvent;
 * stateless, so one INSTANCE serves all callers.
 */
package videoplayer

import tvplayer.events.SeldaToPlayerFullscreenClickEvent as FullscreenClickEvent
import videoplayer.event.VideoPlayerSeldaToEvent as VideoPlayerTvEvent

class NewsItemTypeFilter : (VideoPlayerTvEvent) -> Boolean {
    override fun invoke(event: VideoPlayerTvEvent): Boolean {
        return event.tvPlayerEvent is FullscreenClickEvent
    }

    companion object {
        val INSTANCE = NewsItemTypeFilter()
    }
}
