/*
 * Detach event data with a nullable player state. Like the restart event, it has no `route`
 * getter.
 */
package videoplayer.event

import app.seldato.model.PlayerState
import app.videoplayer.ui.VideoPlayerViewModel

data class VideoPlayerViewDetachedEvent(
    val playerState: PlayerState?,
    val secondsWatched: Int,
    override val viewModel: VideoPlayerViewModel
) : VideoPlayerEvent
