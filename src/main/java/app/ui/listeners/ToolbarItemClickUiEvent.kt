package app.ui.listeners

/**
 * Represents toolbar item click happened through UI.
 */
internal data class ToolbarItemClickUiEvent(val itemId: Int) : WidgetCommand
