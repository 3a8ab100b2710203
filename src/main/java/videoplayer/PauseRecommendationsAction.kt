package videoplayer

/**
 * Makes the same fullscreen check as PauseIfPlayingAction, but reads the view model from a player
 * and next-item pair.
 */
internal object PauseRecommendationsAction : (VideoPlayerPresenter.VideoPlayerWithNextPlaylistItem) -> Unit {
    override fun invoke(it: VideoPlayerPresenter.VideoPlayerWithNextPlaylistItem) {
        if (it.videoPlayerViewModel.isFullscreen) it.videoPlayerViewModel.onPlayerStop()
    }
}
