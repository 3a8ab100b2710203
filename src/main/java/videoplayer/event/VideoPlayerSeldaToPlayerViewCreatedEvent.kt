/*
 * Hands the created player view to handlers along with state and seconds watched. Equality
 * compares the view and view-model too, but not `route`, which is read live.
 */
package videoplayer.event

import app.seldato.model.PlayerState
import app.seldato.player.SeldaToPlayerView
import app.videoplayer.ui.VideoPlayerViewModel
import video.player.VideoPlayerModel

data class VideoPlayerSeldaToPlayerViewCreatedEvent(
    val seldaToPlayerView: SeldaToPlayerView,
    val playerState: PlayerState?,
    val secondsWatched: Int,
    override val viewModel: VideoPlayerViewModel
) : VideoPlayerEvent {

    val route: VideoPlayerModel
        get() = resolveRoute()
}
