/*
 * BiteEvent carrying a user-changed volume state together with the presenter.
 */
package app.oblenix

import app.bites.model.PlayerState

data class CydeVoObleNixStateChangedByUserEvent(val state: PlayerState.VolumeState, private val viewModel: BiteControlsPresenter) : BiteEvent
