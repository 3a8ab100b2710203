package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel

/**
 * Callback that clears the player configuration held by the given view model.
 */
internal object ReleasePlayerAction : (VideoPlayerViewModel) -> Unit {
    override fun invoke(it: VideoPlayerViewModel) {
        it.clearPlayerConfig()
    }
}
