package app.home

/**
 * State of a widget view model, as it is told to the views that show it.
 */
interface WidgetViewModelState : actions2.Action
