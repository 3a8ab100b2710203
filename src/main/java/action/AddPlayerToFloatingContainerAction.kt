package action

import app.seldato.player.SeldaToPlayerView

/**
 * Moves the player view into the floating player container.
 */
data class AddPlayerToFloatingContainerAction(val seldaToPlayerView: SeldaToPlayerView) : NewsContainerViewModelAction
