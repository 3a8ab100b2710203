/*
 * Turns a NoOpEvent and the current screen model into the player view models gathered by
 * collectNestedItems from its widgets.
 */
package videoplayer

import app.ui.extensions.collectNestedItems
import app.ui.nav.WidgetListViewModel
import app.videoplayer.ui.VideoPlayerViewModel
import youtube.lifecycle.YoutubeEventsContract.NoOpEvent

class ScreenViewModelsMapper :
    (NoOpEvent, WidgetListViewModel) -> List<VideoPlayerViewModel> {

    override operator fun invoke(
        event: NoOpEvent,
        viewModel: WidgetListViewModel
    ): List<VideoPlayerViewModel> {
        // The event only triggers the call; none of its content is read.
        return collectNestedItems(viewModel.widgets)
    }

    companion object {
        val INSTANCE: ScreenViewModelsMapper = ScreenViewModelsMapper()
    }
}
