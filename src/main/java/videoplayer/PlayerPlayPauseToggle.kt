/*
 * Dispatches on the event's view model: when isFullscreen is true it calls onPlayerStop, otherwise
 * onPlayerPlay.
 */
package videoplayer

import videoplayer.event.VideoPlayerSeldaToEvent as VideoPlayerTvEvent

class PlayerPlayPauseToggle : (VideoPlayerTvEvent) -> Unit {

    override fun invoke(playPauseEvent: VideoPlayerTvEvent) {
        // Only isFullscreen picks the branch; nothing else in the event is read.
        if (playPauseEvent.viewModel.isFullscreen) {
            playPauseEvent.viewModel.onPlayerStop()
        } else {
            playPauseEvent.viewModel.onPlayerPlay()
        }
    }

    companion object {
        val INSTANCE = PlayerPlayPauseToggle()
    }
}
