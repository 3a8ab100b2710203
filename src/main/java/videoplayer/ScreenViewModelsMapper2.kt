/*
 * Two-argument function that returns the video player view models gathered from the nested items
 * of p2's widgets.
 */
package videoplayer

import app.ui.extensions.collectNestedItems
import app.ui.nav.WidgetListViewModel
import app.videoplayer.ui.VideoPlayerViewModel

internal object ScreenViewModelsMapper2 : (Boolean, WidgetListViewModel) -> List<VideoPlayerViewModel> {
    override fun invoke(p1: Boolean, p2: WidgetListViewModel): List<VideoPlayerViewModel> = p2.widgets.collectNestedItems()
}
