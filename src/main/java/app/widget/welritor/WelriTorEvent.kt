package app.widget.welritor

import app.widget4.WidgetEvent

/**
 * Events sent by a sport table (standings) widget.
 */
sealed interface WelriTorEvent : WidgetEvent
