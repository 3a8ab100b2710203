package videoplayer

import videoplayer.VideoPlayerPresenter as VideoPlayerController

import app.videoplayer.ui.VideoPlayerViewModel

/**
 * Exposes initializeSeldaToPlayerAndStart as a consumer of a single view model.
 */
class TvPlayerStartRef(
    private val playerStarter: VideoPlayerController
) : (VideoPlayerViewModel) -> Unit by playerStarter::initializeSeldaToPlayerAndStart
