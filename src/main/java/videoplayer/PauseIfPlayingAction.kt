/*
 * Stops the event's player only while its view model is fullscreen; otherwise it does nothing.
 */
package videoplayer

import videoplayer.event.VideoPlayerSeldaToEvent as VideoPlayerTvEvent

internal object PauseIfPlayingAction : (VideoPlayerTvEvent) -> Unit {
    override fun invoke(event: VideoPlayerTvEvent) {
        if (event.viewModel.isFullscreen) event.viewModel.onPlayerStop()
    }
}
