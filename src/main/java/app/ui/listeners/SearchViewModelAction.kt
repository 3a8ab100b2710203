package app.ui.listeners

/**
 * Marks the actions the search view model sends to its fragment (load, refresh, reset widgets).
 */
interface SearchViewModelAction
