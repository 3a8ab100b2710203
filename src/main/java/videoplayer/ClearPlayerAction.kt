/*
 * Callback that asks the given view model to refresh its preview.
 */
package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel

internal object ClearPlayerAction : (VideoPlayerViewModel) -> Unit {
    override fun invoke(it: VideoPlayerViewModel) {
        it.refreshPreview()
    }
}
