/*
 * Carries a subtitles state with the presenter it concerns, as a bite event.
 */
package app.oblenix

import app.bites.model.PlayerState

data class SubtitlesStateChangedEvent(
    val state: PlayerState.SubtitlesState,
    val viewModel: BiteControlsPresenter
) : BiteEvent {

    override fun toString(): String =
        "CydeVoBiteSubtitlesStateChangedByUserEvent(state=$state, viewModel=$viewModel)"
}
