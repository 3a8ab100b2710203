package player

/**
 * A command PlayerViewModel sends to LoopingPlayerView, which applies it to its ExoPlayer; sealed, so the
 * view's when lists every case.
 */
sealed interface PlayerViewModelAction
