/*
 * Marker type for events of this widget.
 */
package sport.events

import app.widget4.WidgetEvent

internal interface PelriNiaEvent : WidgetEvent
