/*
 * Second function object that makes the same call to initializeSeldaToPlayerAndStart on the
 * presenter it holds.
 */
package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel

internal class InitializePlayerReferenceAlt(private val receiver: VideoPlayerPresenter) : (VideoPlayerViewModel) -> Unit {
    override fun invoke(p1: VideoPlayerViewModel) {
        receiver.initializeSeldaToPlayerAndStart(p1)
    }
}
