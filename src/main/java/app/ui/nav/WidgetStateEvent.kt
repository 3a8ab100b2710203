package app.ui.nav

/**
 * Marks events that describe a change in the view's lifecycle state.
 */
sealed interface WidgetStateEvent: WidgetEvent
