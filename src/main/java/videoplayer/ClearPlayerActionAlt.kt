/*
 * Behaves the same as ClearPlayerAction: calls refreshPreview on the view model.
 */
package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel

internal object ClearPlayerActionAlt : (VideoPlayerViewModel) -> Unit {
    override fun invoke(it: VideoPlayerViewModel) {
        it.refreshPreview()
    }
}
