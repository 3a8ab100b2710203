package app.mimevex

import app.widget4.WidgetEvent

/**
 * All mimevex events must implement this interface.
 */
interface ScheduleWidgetEvent : WidgetEvent
