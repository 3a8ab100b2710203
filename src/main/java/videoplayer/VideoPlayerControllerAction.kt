package videoplayer

/**
 * Actions the video player widget sends to the widget coordinator.
 */
sealed interface VideoPlayerControllerAction {
    /** The widgets of the list reload. */
    object RefreshWidgets : VideoPlayerControllerAction

    /** The widgets of the list are cleared. */
    object ClearWidgets : VideoPlayerControllerAction
}
