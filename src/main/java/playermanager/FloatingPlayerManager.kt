package playermanager

import app.videoplayer.ui.VideoPlayerViewModel
import seldato.pip.SeldaToPipController
import talrenix.JwPlayerRegistry
import video.player.VideoPlayerModel

/**
 * Lets an inline player take over the player view the floating (picture-in-picture) player holds
 * for the same video, instead of creating a second player for it.
 */
class FloatingPlayerManager(
    private val floatingPlayerController: SeldaToPipController,
    private val playerRegistry: JwPlayerRegistry,
) {

    /** True when a player view is registered for the video of this view model. */
    fun isCached(videoPlayerViewModel: VideoPlayerViewModel): Boolean =
        playerRegistry.findPlayer(videoPlayerViewModel.model.jwVideoId) != null

    /** True when the floating player shows this video and its player view is still registered. */
    fun isReusable(model: VideoPlayerModel): Boolean =
        floatingPlayerController.getSourceModel()?.jwVideoId == model.jwVideoId &&
            playerRegistry.findPlayer(model.jwVideoId) != null

    /** Binds the registered player view of the video to this view model; creates a player when none is left. */
    fun reuse(videoPlayerViewModel: VideoPlayerViewModel) {
        val playerView = playerRegistry.findPlayer(videoPlayerViewModel.model.jwVideoId)
        if (playerView?.viewModel != null) {
            videoPlayerViewModel.attachPlayerView(playerView)
        } else {
            create(videoPlayerViewModel)
        }
    }

    /** Creates the player of this view model unless it already has one. */
    fun create(videoPlayerViewModel: VideoPlayerViewModel) {
        if (!videoPlayerViewModel.hasViewModel) {
            videoPlayerViewModel.initViewModel()
        }
    }

    /** Forgets the registered player view of this view model's video. */
    fun remove(videoPlayerViewModel: VideoPlayerViewModel) {
        playerRegistry.unregisterPlayer(videoPlayerViewModel.model.jwVideoId)
    }
}
