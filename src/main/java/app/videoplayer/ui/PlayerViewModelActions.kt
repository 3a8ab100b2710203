package app.videoplayer.ui

import app.seldato.player.SeldaToPlayerPresenter
import app.seldato.player.SeldaToPlayerView

/** The player view was bound to this widget's player. */
data class Bound(val seldaToPlayerView: SeldaToPlayerView) : ViewModelAction

/** A new player view model was created; the view attaches a player view to it. */
data class PlayerViewModelCreated(val seldaToPlayerViewModel: SeldaToPlayerPresenter) : ViewModelAction
