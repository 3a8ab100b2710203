package app.home

/**
 * Actions to be performed on the widget RecyclerView.
 */
sealed class WidgetAction
