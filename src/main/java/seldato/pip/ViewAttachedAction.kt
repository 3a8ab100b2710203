package seldato.pip

import app.seldato.player.SeldaToPlayerView

/**
 * The player view goes back into the page it came from.
 */
data class ViewAttachedAction(val playerView: SeldaToPlayerView)
