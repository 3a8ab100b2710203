package app.oblenix

import player.LoopingPlayerView

/**
 * Asks the bite's view to show the given player view beneath its image and controls.
 */
data class PlayerViewAction(val playerView: LoopingPlayerView) : ObleNixAction
