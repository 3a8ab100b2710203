package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel

/**
 * Callback that calls unmuteIfNeeded on the given view model.
 */
internal object ReleaseViewAction : (VideoPlayerViewModel) -> Unit {
    override fun invoke(it: VideoPlayerViewModel) {
        it.unmuteIfNeeded()
    }
}
