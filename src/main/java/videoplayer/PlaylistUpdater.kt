/*
 * Combines a player view model with the current screen model. It first asks the controller to
 * remove initialized players for all nested items, then returns the player model unchanged.
 */
package videoplayer

import videoplayer.VideoPlayerPresenter as VideoPlayerController

import app.ui.extensions.collectNestedItems
import app.ui.nav.WidgetListViewModel
import app.videoplayer.ui.VideoPlayerViewModel

class PlaylistUpdater(
    private val playlistUpdater: VideoPlayerController
) : (
    @JvmSuppressWildcards VideoPlayerViewModel,
    @JvmSuppressWildcards WidgetListViewModel
) -> VideoPlayerViewModel {

    override operator fun invoke(
        videoViewModel: VideoPlayerViewModel,
        screenViewModel: WidgetListViewModel
    ): VideoPlayerViewModel {
        // The side effect runs before the return, so the pass-through value arrives after removal.
        playlistUpdater.removeInitializedSeldaToPlayer(
            collectNestedItems(screenViewModel.widgets)
        )
        return videoViewModel
    }

}
