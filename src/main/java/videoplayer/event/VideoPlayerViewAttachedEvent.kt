/*
 * Attach event data. `playerState` may be null, and `route` mirrors whatever model the view-model
 * holds when it is read, not when the view was attached.
 */
package videoplayer.event

import app.seldato.model.PlayerState
import app.videoplayer.ui.VideoPlayerViewModel
import video.player.VideoPlayerModel

data class VideoPlayerViewAttachedEvent(
    val playerState: PlayerState?,
    val secondsWatched: Int,
    override val viewModel: VideoPlayerViewModel
) : VideoPlayerEvent {

    val route: VideoPlayerModel
        get() = resolveRoute()
}
