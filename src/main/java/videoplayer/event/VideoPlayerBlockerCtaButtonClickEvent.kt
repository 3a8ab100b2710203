/*
 * Carries player state, seconds watched and view-model for a widget event. `route` is a computed
 * getter, so it is left out of `equals` and `copy` and follows the view-model whenever it is read.
 */
package videoplayer.event

import app.seldato.model.PlayerState
import app.videoplayer.ui.VideoPlayerViewModel
import video.player.VideoPlayerModel

data class VideoPlayerBlockerCtaButtonClickEvent(
    val playerState: PlayerState?,
    val secondsWatched: Int,
    override val viewModel: VideoPlayerViewModel
) : VideoPlayerEvent {

    val route: VideoPlayerModel
        get() = resolveRoute()
}
