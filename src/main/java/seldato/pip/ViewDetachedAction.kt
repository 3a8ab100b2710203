package seldato.pip

import app.seldato.player.SeldaToPlayerView

/**
 * The player view leaves the container it was shown in.
 */
data class ViewDetachedAction(val playerView: SeldaToPlayerView)
