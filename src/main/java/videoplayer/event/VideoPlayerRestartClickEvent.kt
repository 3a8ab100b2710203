/*
 * Carries player state, seconds watched and view-model. It defines no `route` getter, though
 * `resolveRoute` stays callable.
 */
package videoplayer.event

import app.seldato.model.PlayerState
import app.videoplayer.ui.VideoPlayerViewModel

data class VideoPlayerRestartClickEvent(
    val playerState: PlayerState?,
    val secondsWatched: Int,
    override val viewModel: VideoPlayerViewModel
) : VideoPlayerEvent
