package app.dalvirix

/**
 * Marks the actions the tracking debug view model sends to its view: add or remove a debug view, close.
 */
sealed interface DalviRixViewModelAction : DalviRixAction
