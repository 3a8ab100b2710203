/*
 * Function object that passes a single view model to the presenter's
 * initializeSeldaToPlayerAndStart.
 */
package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel

internal class InitializePlayerReference(private val receiver: VideoPlayerPresenter) : (VideoPlayerViewModel) -> Unit {
    override fun invoke(p1: VideoPlayerViewModel) {
        receiver.initializeSeldaToPlayerAndStart(p1)
    }
}
