/*
 * Returns the view model carried by a VideoPlayerPlayClickEvent, unchanged; the class is
 * stateless, so INSTANCE is shared.
 */
package videoplayer

import app.videoplayer.ui.VideoPlayerViewModel
import videoplayer.event.VideoPlayerPlayClickEvent

class ViewModelExtractor : (VideoPlayerPlayClickEvent) -> VideoPlayerViewModel {

    override fun invoke(event: VideoPlayerPlayClickEvent): VideoPlayerViewModel {
        return event.viewModel
    }

    companion object {
        val INSTANCE = ViewModelExtractor()
    }
}
