package app.oblenix

/**
 * Sent when the bite's video reached its end, so it starts over.
 */
data class VideoRepeatEvent(val viewModel: BiteControlsPresenter) : BiteEvent
