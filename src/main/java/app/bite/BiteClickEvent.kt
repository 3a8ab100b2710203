package app.bite

/**
 * Sent when a bite of the carousel is tapped; carries the tapped bite's view model.
 */
data class BiteClickEvent(val viewModel: BiteViewModel)
