/*
 * Each call is delegated to shouldShowImagePreview on the given controller, returning its Boolean
 * unchanged.
 */
package videoplayer

import videoplayer.VideoPlayerPresenter as VideoPlayerController

import app.videoplayer.ui.VideoPlayerViewModel

class ImagePreviewCheckRef(
    private val previewChecker: VideoPlayerController
) : (VideoPlayerViewModel) -> Boolean by previewChecker::shouldShowImagePreview
