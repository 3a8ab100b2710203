/*
 * Turns a WidgetStateEvent and the screen model into the player view models that
 * collectNestedItems gathers from widgets.
 */
package videoplayer

import app.ui.extensions.collectNestedItems
import app.ui.nav.WidgetListViewModel
import app.ui.nav.WidgetStateEvent
import app.videoplayer.ui.VideoPlayerViewModel

class ScreenViewModelsMapperB : (WidgetStateEvent, WidgetListViewModel) -> List<VideoPlayerViewModel> {
    companion object {
        val INSTANCE = ScreenViewModelsMapperB()
    }

    /**
     * The event is ignored; only the screen model's widgets shape the result.
     */
    override operator fun invoke(event: WidgetStateEvent, viewModel: WidgetListViewModel): List<VideoPlayerViewModel> {
        return collectNestedItems(viewModel.widgets)
    }
}
