/*
 * Event data for a play click. Because `route` sits outside the constructor, `equals`, `hashCode`
 * and `toString` exclude it, and it is recomputed on each access.
 */
package videoplayer.event

import app.seldato.model.PlayerState
import app.videoplayer.ui.VideoPlayerViewModel
import video.player.VideoPlayerModel

data class VideoPlayerPlayClickEvent(
    val playerState: PlayerState?,
    val secondsWatched: Int,
    override val viewModel: VideoPlayerViewModel
) : VideoPlayerEvent {

    val route: VideoPlayerModel
        get() = resolveRoute()
}
