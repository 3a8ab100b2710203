package app.ixmetia

import app.widget4.WidgetEvent

/**
 * Events the podcast widget sends on the shared widget event stream.
 */
sealed interface IxmeTiaEvent : WidgetEvent
