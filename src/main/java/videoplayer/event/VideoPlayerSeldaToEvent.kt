package videoplayer.event

import app.seldato.model.PlayerState
import app.videoplayer.ui.VideoPlayerViewModel
import tvplayer.events.PlayerEvent
import video.player.VideoPlayerModel

/**
 * playerState is read through from seldaToPlayerEvent, so it is never null here, unlike in the
 * other events.
 */
data class VideoPlayerSeldaToEvent(
    val seldaToPlayerEvent: PlayerEvent,
    val secondsWatched: Int,
    override val viewModel: VideoPlayerViewModel
) : VideoPlayerEvent {

    val playerState: PlayerState
        get() = seldaToPlayerEvent.playerState
    val route: VideoPlayerModel
        get() = resolveRoute()
}
