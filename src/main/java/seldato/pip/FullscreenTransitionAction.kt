package seldato.pip

import app.seldato.player.SeldaToPlayerView

/**
 * The player view moves between the page, the floating window and full screen.
 */
data class FullscreenTransitionAction(val playerView: SeldaToPlayerView)
