package app.videoplayer.ui

/**
 * What VideoPlayerViewModel asks its view to do; the view reads them from
 * VideoPlayerViewModel.actions on the UI scheduler.
 */
sealed interface ViewModelAction

object PreviewShown : ViewModelAction

object PreviewHidden : ViewModelAction

object ControlsShown : ViewModelAction

object ControlsHidden : ViewModelAction

object PlayStarted : ViewModelAction

object PlayStopped : ViewModelAction

/** The player was switched on or off: the view drops its player view and shows the preview. */
object PlayerReset : ViewModelAction

/** The player view model was released; the view unbinds it. */
object PlayerCleared : ViewModelAction

data class BlockerShown(val layout: VideoLayout.BlockerLayout) : ViewModelAction
