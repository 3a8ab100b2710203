package app.ui.nav

import event.AppEvent

/**
 * Adds no members to AppEvent.
 */
interface Credits : AppEvent
