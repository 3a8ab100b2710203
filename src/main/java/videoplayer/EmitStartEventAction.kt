/*
 * Callback that signals readiness by pushing ReadyState into the presenter's eventSubject each
 * time it is invoked.
 */
package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel

internal class EmitStartEventAction(
    private val presenter: VideoPlayerPresenter
) : (VideoPlayerViewModel) -> Unit {
    override fun invoke(player: VideoPlayerViewModel) {
        // with makes the presenter the receiver, so eventSubject here is the presenter's member.
        with(presenter) {
            eventSubject.onNext(VideoState.ReadyState)
        }
    }
}
