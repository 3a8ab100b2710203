package pip

import app.seldato.player.SeldaToPlayerView

/**
 * The player view left its widget and is to be shown in the container's floating player card.
 */
data class PlayerMovedToFloatingContainer(val playerView: SeldaToPlayerView)
