/*
 * Maps a detached event for a video player view to the view model of that view.
 */
package videoplayer

import videoplayer.event.VideoPlayerViewDetachedEvent
import app.videoplayer.ui.VideoPlayerViewModel

internal object ExtractPlayerModel : (VideoPlayerViewDetachedEvent) -> VideoPlayerViewModel {
    override fun invoke(p1: VideoPlayerViewDetachedEvent): VideoPlayerViewModel = p1.viewModel
}
