package app.oblenix

import player.PlayerView2

/**
 * Asks the bite's view to show the given player view beneath its image and controls.
 */
data class PlayerViewAction(val playerView: PlayerView2) : ObleNixAction
