package app.widget4

import events.AppEvent

/**
 * Marker type, so widget events can be handled as app events.
 */
interface WidgetEvent : AppEvent
