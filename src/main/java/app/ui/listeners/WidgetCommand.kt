package app.ui.listeners

import core.Action

/**
 * Marker type that groups widget commands under Action.
 */
interface WidgetCommand : Action
