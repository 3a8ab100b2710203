package app.oblenix

/**
 * Sent when the bite's player is ready to play its video.
 */
data class VideoStartedEvent(val viewModel: BiteControlsPresenter) : BiteEvent
