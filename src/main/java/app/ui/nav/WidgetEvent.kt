package app.ui.nav

import action.Action

/**
 * Sealed, so all widget events are declared in this module.
 */
sealed interface WidgetEvent : Action
