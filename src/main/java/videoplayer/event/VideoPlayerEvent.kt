package videoplayer.event

import app.videoplayer.ui.VideoPlayerViewModel
import app.widget4.WidgetEvent
import video.player.VideoPlayerModel

/**
 * Base [WidgetEvent] for the video-player events.
 * Every event carries a [viewModel] reference and provides [resolveRoute],
 * which returns the [VideoPlayerModel] from the view-model.
 */
interface VideoPlayerEvent : WidgetEvent {

    val viewModel: VideoPlayerViewModel

    /**
     * resolveRoute is a member of the interface, so event classes reach it unqualified; it
     * reads currentModel at each call.
     */
    fun resolveRoute(): VideoPlayerModel = viewModel.currentModel
}
