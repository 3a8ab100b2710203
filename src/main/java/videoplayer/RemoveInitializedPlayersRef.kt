package videoplayer

import videoplayer.VideoPlayerPresenter as VideoPlayerController

import app.videoplayer.ui.VideoPlayerViewModel

/**
 * Exposes removeInitializedSeldaToPlayer as a consumer of a whole list.
 */
class RemoveInitializedPlayersRef(
    private val playerRemover: VideoPlayerController
) : (List<VideoPlayerViewModel>) -> Unit by playerRemover::removeInitializedSeldaToPlayer
