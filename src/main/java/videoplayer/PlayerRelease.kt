/*
 * Calls refreshPreview on the view model it receives; stateless, so INSTANCE is shared.
 */
package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel

class PlayerRelease : (VideoPlayerViewModel) -> Unit {
    override fun invoke(modelToRelease: VideoPlayerViewModel) {
        modelToRelease.refreshPreview()
    }

    companion object {
        val INSTANCE = PlayerRelease()
    }
}
