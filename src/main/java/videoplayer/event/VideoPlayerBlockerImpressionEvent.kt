/*
 * Carries an impression's player state and seconds watched. `route` is resolved from the
 * view-model on every read, not stored when the event is built.
 */
package videoplayer.event

import app.seldato.model.PlayerState
import app.videoplayer.ui.VideoPlayerViewModel
import video.player.VideoPlayerModel

data class VideoPlayerBlockerImpressionEvent(
    val playerState: PlayerState?,
    val secondsWatched: Int,
    override val viewModel: VideoPlayerViewModel
) : VideoPlayerEvent {

    val route: VideoPlayerModel
        get() = resolveRoute()
}
