/*
 * Each call is delegated to removeVideoPreviews on the given controller, with the whole list
 * passed.
 */
package videoplayer

import videoplayer.VideoPlayerPresenter as VideoPlayerController

import app.videoplayer.ui.VideoPlayerViewModel

class RemoveVideoPreviewsRef(
    private val previewRemover: VideoPlayerController
) : (List<VideoPlayerViewModel>) -> Unit by previewRemover::removeVideoPreviews
