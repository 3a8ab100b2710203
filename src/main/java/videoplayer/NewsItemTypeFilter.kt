package videoplayer

import tvplayer.events.FullscreenClickEvent
import videoplayer.event.VideoPlayerTvEvent

class NewsItemTypeFilter : (VideoPlayerTvEvent) -> Boolean {
    /**
     * Passes only events whose wrapped player event is a FullscreenClickEvent.
     */
    override fun invoke(event: VideoPlayerTvEvent): Boolean {
        return event.tvPlayerEvent is FullscreenClickEvent
    }

    companion object {
        val INSTANCE = NewsItemTypeFilter()
    }
}
