/*
 * Returns the view model carried by a VideoPlayerRestartClickEvent, unchanged; the class is
 * stateless, so one INSTANCE is shared.
 */
package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel
import videoplayer.event.VideoPlayerRestartClickEvent

class ViewModelExtractorB : (VideoPlayerRestartClickEvent) -> VideoPlayerViewModel {

    override fun invoke(restartEvent: VideoPlayerRestartClickEvent): VideoPlayerViewModel {
        return restartEvent.viewModel
    }

    companion object {
        val INSTANCE = ViewModelExtractorB()
    }
}
