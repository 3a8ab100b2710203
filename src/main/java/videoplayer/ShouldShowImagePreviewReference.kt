/*
 * Predicate that passes one view model to the presenter's shouldShowImagePreview and returns its
 * answer.
 */
package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel

internal class ShouldShowImagePreviewReference(private val receiver: VideoPlayerPresenter) : (VideoPlayerViewModel) -> Boolean {
    override fun invoke(p1: VideoPlayerViewModel): Boolean = receiver.shouldShowImagePreview(p1)
}
