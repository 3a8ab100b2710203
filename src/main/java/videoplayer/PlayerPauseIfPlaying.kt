/*
 * Clears the controller's adErrorRelay only when hasPendingError reports true; the view model
 * passed in is ignored.
 */
package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel

class PlayerPauseIfPlaying(
    private val controller:VideoPlayerController
) : (@JvmSuppressWildcards VideoPlayerViewModel) -> Unit {

    override operator fun invoke(viewModel: VideoPlayerViewModel) {
        if (controller.adErrorRelay.hasPendingError()) {
            controller.adErrorRelay.clear()
        }
    }
}
