/*
 * Pairs a player controls event with the presenter it concerns, and exposes that event again as
 * action.
 */
package app.oblenix

import player.actions.PlayerEvent

data class BiteControlsEvent(
    val controlsEvent: PlayerEvent,
    val viewModel: BiteControlsPresenter
) : BiteEvent {
    val action: PlayerEvent
        get() = controlsEvent

    override fun toString(): String =
        "CydeVoBiteControlsEvent(controlsEvent=$controlsEvent, viewModel=$viewModel)"
}
