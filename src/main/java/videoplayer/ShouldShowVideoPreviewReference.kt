/*
 * Predicate that passes one view model to the presenter's shouldShowVideoPreview and returns its
 * answer.
 */
package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel

internal class ShouldShowVideoPreviewReference(private val receiver: VideoPlayerPresenter) : (VideoPlayerViewModel) -> Boolean {
    override fun invoke(p1: VideoPlayerViewModel): Boolean = receiver.shouldShowVideoPreview(p1)
}
