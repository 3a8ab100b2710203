/*
 * Marker type for the events that the brasaTro web widget emits.
 */
package app.brasatro

import app.widget4.WidgetEvent

sealed interface BrasaTroEvent : WidgetEvent
