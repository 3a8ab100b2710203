/*
 * Ready event whose defaults, null state and zero seconds, let callers pass just `viewModel`. They
 * must pass it by name, since it comes last.
 */
package videoplayer.event

import app.seldato.model.PlayerState
import app.videoplayer.ui.VideoPlayerViewModel
import video.player.VideoPlayerModel

data class VideoPlayerViewReadyEvent(
    val playerState: PlayerState? = null,
    val secondsWatched: Int = 0,
    override val viewModel: VideoPlayerViewModel
) : VideoPlayerEvent {

    val route: VideoPlayerModel
        get() = resolveRoute()
}
