package videoplayer

import videoplayer.VideoPlayerPresenter as VideoPlayerController

import app.videoplayer.ui.VideoPlayerViewModel

class PlayerLayoutRefresher(
    private val layoutRefresher: VideoPlayerController
) : (VideoPlayerViewModel) -> Unit {

    // The emitted view model is not needed, only the controller is refreshed
    override fun invoke(viewModel: VideoPlayerViewModel) {
        // The controller call runs for every emission, whatever the model.
        layoutRefresher.stopFloatingPlayer()
    }
}
