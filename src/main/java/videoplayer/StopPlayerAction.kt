/*
 * Callback that calls startPreview on the given view model.
 */
package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel

internal object StopPlayerAction : (VideoPlayerViewModel) -> Unit {
    override fun invoke(it: VideoPlayerViewModel) {
        it.startPreview()
    }
}
