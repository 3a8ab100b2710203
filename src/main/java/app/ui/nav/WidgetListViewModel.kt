/*
 * Describes how a page lays out its widget controllers, and widgets flattens each layout into a
 * single list. Tabs nests other layouts, so flattening it recurses into each tab.
 */
package app.ui.nav

import app.videoplayer.ui.VideoPlayerViewModel
import app.widget4.WidgetController

sealed interface WidgetListViewModel {
    val widgets: List<WidgetController>

    data class FlattenList(
        private val widgetViewModels: List<WidgetController>
    ): WidgetListViewModel {
        override val widgets: List<WidgetController>
            get() = widgetViewModels
    }

    data class VideoOnly(
        private val scrollableViewModels: List<WidgetController>,
        private val stickyVideoPlayerViewModel: VideoPlayerViewModel
    ) : WidgetListViewModel {
        /**
         * The sticky player comes first: for player P and items A and B, the result is [P, A, B].
         */
        override val widgets: List<WidgetController>
            get() = listOf(stickyVideoPlayerViewModel) + scrollableViewModels
    }

    data class Tabs(
        private val currentTabIndex: Int,
        private val headerViewModels: List<WidgetController>,
        private val tabsViewModels: List<WidgetListViewModel>
    ): WidgetListViewModel {
        /**
         * Places the header widgets first, then the widgets of every tab in order, whatever the
         * value of currentTabIndex.
         */
        override val widgets: List<WidgetController>
            get() = headerViewModels + tabsViewModels.flatMap { it.widgets }
    }
}
