package app.event

import app.widget4.WidgetEvent

/**
 * Generic Event without specific domain implementation
 */
interface Event : WidgetEvent
