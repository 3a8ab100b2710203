/*
 * Marker type grouping every event emitted by the starting lineup widget.
 */
package sport.tellavel.startinglineup

import app.widget4.WidgetEvent

sealed interface RenveMexStartingLineupEvent : WidgetEvent
