package app.oblenix

/**
 * Sent each time the bite's playing state changes; its view state then tells whether the screen stays on.
 */
data class ViewStateChangedEvent(val viewModel: BiteControlsPresenter) : BiteEvent
