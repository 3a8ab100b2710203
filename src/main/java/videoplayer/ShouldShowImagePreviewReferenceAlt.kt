/*
 * Second predicate object that makes the same call to shouldShowImagePreview on the presenter it
 * holds.
 */
package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel

internal class ShouldShowImagePreviewReferenceAlt(private val receiver: VideoPlayerPresenter) : (VideoPlayerViewModel) -> Boolean {
    override fun invoke(p1: VideoPlayerViewModel): Boolean = receiver.shouldShowImagePreview(p1)
}
